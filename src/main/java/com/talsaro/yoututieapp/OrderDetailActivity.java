/*
 * Shows the detail of one order: a four-step progress bar of icons, labels and connecting lines,
 * plus a fragment chosen by the order state. onCreate reads the Order from the intent extras,
 * binds the views, builds the tips dialog and then adds the fragment, passing the same extras on
 * as its arguments. The step views must be bound before showFlowFragment runs, since it colors
 * them. While this screen is on top, notifications of type 4 or 8 query the order again by its
 * object id.
 */
package com.talsaro.yoututieapp;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsaro.yoututieapp.fragment.OrderDetailFlow1;
import com.talsaro.yoututieapp.fragment.OrderDetailFlow2;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.OrderModel;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.ActivityUtils;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ViewUtils;

import java.util.Map;

import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
	public final static String CLASS_NAME = "com.talsaro.yoututieapp.OrderDetailActivity";
	private ImageView downOrderIcon,merchantReceiveIcon,serviceFinishIcon,getCarIcon;
	private TextView downOrderText,merchantReceiveText,serviceFinishText,getCarText;
	private View line1,line2,line3;
	private OrderDetailFlow1 flow1Fragment;
	private OrderDetailFlow2 flow2Fragment;
	private Dialog tipsDialog;
	Order order;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(new HeadViewHelper().showTitleWithBackListener("订单详情",
				new OrderDetailClickListener(this)), false, false, false,
				R.layout.activity_order_detail);
		Bundle bundle = getIntent().getExtras();
		// The Order is expected under key_bean. The whole bundle is also reused later as the
		// fragment's arguments.
		order = (Order) bundle.getSerializable("key_bean");
		findViews();
		setListeners();
		showTipsDialog();
		showFlowFragment(bundle);
	}
	void showFlowFragment(Bundle bundle) {
		int state = order.getState();
		// States 1, 2, 3 and 5 share OrderDetailFlow1, and state 4 gets OrderDetailFlow2. Any
		// other state adds no fragment, but the step indicator is still updated.
		switch(state){
		case 1:
		case 2:
		case 3:
		case 5:
			flow1Fragment = new OrderDetailFlow1();
			flow1Fragment.setArguments(bundle);
			addFragment(flow1Fragment, R.id.container, false);
			break;
		case 4:
			flow2Fragment = new OrderDetailFlow2();
			flow2Fragment.setArguments(bundle);
			addFragment(flow2Fragment, R.id.container, false);
			break;
		}
		updateStepIndicator(state);
		
	}
	private void showTipsDialog() {
		tipsDialog = new Dialog(activity);
		View tipsView = ViewUtils.inflate(R.layout.dialog_down_order_tips);
		TextView tipsTvView = tipsView.findViewById(R.id.id_tips);
		Button seeButton = tipsView.findViewById(R.id.id_btn_see);
		ImageView closeImg = (ImageView) tipsView
				.findViewById(R.id.id_close_window);
		// Margins and the dialog size are numbers passed through ViewUtils.scale, with heights on
		// axis H and widths on axis W, so the dialog is 845 by 425 units before scaling.
		RelativeLayout.LayoutParams tipsParams = (RelativeLayout.LayoutParams) tipsTvView.getLayoutParams();
		tipsParams.topMargin = ViewUtils.scale(140, ViewUtils.Axis.H);
		RelativeLayout.LayoutParams seeButtonParams = (RelativeLayout.LayoutParams) seeButton.getLayoutParams();
		seeButtonParams.bottomMargin = ViewUtils.scale(90, ViewUtils.Axis.H);
		// The title feature is requested before setContentView, because Android needs window
		// features set before content is added.
		tipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		tipsDialog.setContentView(tipsView, new ViewGroup.LayoutParams(ViewUtils.scale(
				845, ViewUtils.Axis.W), ViewUtils.scale(425, ViewUtils.Axis.H)));
	}
	@Override
	protected void setListeners() {
		
	}
	@Override
	protected void findViews() {
		downOrderIcon = findView(R.id.id_icon_down_order);
		downOrderText = findView(R.id.id_text_down_order);
		merchantReceiveIcon = findView(R.id.id_icon_merchant_receive_order);
		merchantReceiveText = findView(R.id.id_text_merchant_receive_order);
		serviceFinishIcon = findView(R.id.id_icon_service_finish);
		serviceFinishText = findView(R.id.id_text_service_finish);
		getCarIcon = findView(R.id.id_icon_get_car);
		getCarText = findView(R.id.id_text_get_car);
		line1 = findView(R.id.id_line1);
		line2 = findView(R.id.id_line2);
		line3 = findView(R.id.id_line3);
	}

	/**
	 * 按订单状态高亮已完成的流程步骤
	 * 
	 * @param state 订单状态
	 */
	private void updateStepIndicator(int state) {
		// Steps light up cumulatively: each state highlights its own step and every step before
		// it. For example, state 3 colors the first three icons and labels plus line1 and line2,
		// leaving step four and line3 as laid out. State 5 and any other value match no case and
		// highlight nothing.
		int highColor = Color.parseColor("#f0c010");
		switch (state) {
		case 1:
			highlightStepOne(highColor);
			break;
		case 2:
			highlightStepOne(highColor);
			highlightStepTwo(highColor);
			break;
		case 3:
			highlightStepOne(highColor);
			highlightStepTwo(highColor);
			highlightStepThree(highColor);
			break;
		case 4:
			highlightStepOne(highColor);
			highlightStepTwo(highColor);
			highlightStepThree(highColor);
			highlightStepFour(highColor);
			break;
		}
	}
	private void highlightStepOne(int highColor) {
		downOrderIcon.setImageResource(R.drawable.icon_down_order_select);
		downOrderText.setTextColor(highColor);
	}
	/**
	 * Each step from the second onward also colors the line leading into it, so steps two to four
	 * each use one of line1 to line3.
	 */
	private void highlightStepTwo(int highColor) {
		merchantReceiveIcon.setImageResource(R.drawable.icon_merchant_receive_order_select);
		merchantReceiveText.setTextColor(highColor);
		line1.setBackgroundColor(highColor);
	}
	private void highlightStepThree(int highColor) {
		serviceFinishIcon.setImageResource(R.drawable.icon_service_finish_select);
		serviceFinishText.setTextColor(highColor);
		line2.setBackgroundColor(highColor);
	}
	private void highlightStepFour(int highColor) {
		getCarIcon.setImageResource(R.drawable.icon_get_car_select);
		getCarText.setTextColor(highColor);
		line3.setBackgroundColor(highColor);
	}
	@Override
	public void onBackPressed() {
        // Back goes through handleBack to closeActivity instead of the default back handling.
        handleBack();
    }
    final void handleBack(){
    	closeActivity();
    }

	@Override
	protected void onNotify(int type, Map<String, Object> map, JSONObject params) {
		super.onNotify(type, map, params);
		// The query uses the objectId of the Order read in onCreate, and OrderDetailGetListener
		// receives the result.
		if((type == 4||type == 8)&&ActivityUtils.isTopActivity(activity, CLASS_NAME)){
			Logger.debug("OrderDetail notifyMsg-------------------->");
			OrderModel.getInstance().queryOrder(order.getObjectId(), new OrderDetailGetListener(this));
		}
	}

}
