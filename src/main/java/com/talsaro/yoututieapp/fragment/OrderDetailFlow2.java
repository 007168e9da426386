/*
 * Shows a paid order's detail: merchant, order number, times, pay method, total, service items and
 * the user's evaluation if one exists. initData inflates the layout, finds the views and fills
 * them from the Order in the arguments. A user without an evaluation sees a button that opens
 * ServiceEvaluateActivity. When that screen returns the expected result, its text and rating
 * replace the button through showEvaluation, the same method used for an evaluation already stored
 * on the order. A second button calls the merchant's telephone number.
 */
package com.talsaro.yoututieapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.ServiceEvaluateActivity;
import com.talsaro.yoututieapp.adapter.ServiceDetailAdapter;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;
import com.talsaro.yoututieapp.framework.BaseFragment;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.PhoneUtil;
import com.talsaro.yoututieapp.util.ViewUtils;
import com.talsaro.yoututieapp.view.SupportScrollConflictGridView;

import java.util.List;

public class OrderDetailFlow2 extends BaseFragment implements View.OnClickListener {

    private NetworkImageView merchantPicView;
    private TextView merchantNameView;
    private TextView orderNumberView;
    private TextView downOrderTimeView;
    private TextView payTimeView;
    private TextView payWayView;
    private TextView payStatusView;
    private TextView totalMoneyView;

    private RatingBar merchantGradeBar;
    private Button contactButton;
    private Button goEvaluateButton;
    private RatingBar evaluateBar;
    private TextView evaluateTextView;
    private Order order;
    private Merchant merchant;
    private SupportScrollConflictGridView serviceListView;
    @Override
    public void initData(Bundle savedInstanceState) {
        // Inflating comes first so the findView calls can resolve their views.
        showStateViews(null, false, false, false, R.layout.fragment_order_detail_flow2);
        evaluateTextView = findView(R.id.id_me_evaluate_text);
// 商家图片 merchant image
        merchantPicView = findView(R.id.id_merchant_pic);
        merchantNameView = findView(R.id.id_merchant_name);
        orderNumberView = findView(R.id.id_order_number);
        downOrderTimeView = findView(R.id.id_down_order_time);
        payTimeView = findView(R.id.id_pay_time);
        payWayView = findView(R.id.id_pay_way);

        payStatusView = findView(R.id.id_pay_status);
        totalMoneyView = findView(R.id.id_order_total_money);
        serviceListView = findView(R.id.id_service_content_list);
        merchantGradeBar = findView(R.id.id_merchant_grade);
        contactButton = findView(R.id.id_contact_merchant);
        goEvaluateButton = findView(R.id.id_go_evaluate);
        evaluateBar = findView(R.id.id_me_evaluate);

        initViews();
    }

    /**
     * Shared by the initial load and the evaluation screen's result: it hides the evaluate button,
     * so an order is evaluated only once from this page.
     */
    private void showEvaluation(String content, float star) {
        ViewUtils.hide(goEvaluateButton);
        ViewUtils.show(evaluateBar);
        PhoneUtil.setStarRating(star, evaluateBar);
        evaluateTextView.setText(content);
    }

    private void initViews() {
        Bundle data = getArguments();
        // The Order and its merchant are kept in fields because onClick needs them later for the
        // evaluation intent and the phone call.
        order = (Order) data.getSerializable("key_bean");

        merchant = order.getMerchant();
        merchantNameView.setText(merchant.getName());
        ImageLoader.load(merchantPicView, merchant.getPhoto());
        // getStar() is unboxed, so a merchant without a star value throws here.
        PhoneUtil.setStarRating(merchant.getStar().floatValue(),
                merchantGradeBar);
        String orderNumber = order.getOrderNumber();
        // Removes the first occurrence of the user's object id, matched as a regular expression:
        // "abc123XYZ" with id "abc123" becomes "XYZ". An order number without the id stays
        // unchanged.
        orderNumber = orderNumber.replaceFirst(App.getInstance().getCurrentUser().getObjectId(), "");
        orderNumberView.setText(orderNumber);
//      <!-- 订单信息 -->
        downOrderTimeView.setText(order.getOrderTime().getDate());
        // The order's last update time is shown as the pay time.
        payTimeView.setText(order.getUpdatedAt());

        // The status is fixed text regardless of payWay, even when payWay is 0.
        payStatusView.setText("已支付");
        totalMoneyView.setText("￥" + order.getPrice());

        int payWay = order.getPayWay();
        // An unknown payWay value leaves the layout's default text.
        switch (payWay) {
            case 0:
                payWayView.setText("未支付");
                break;
            case 1:
                payWayView.setText("支付宝支付");
                break;
            case 2:
                payWayView.setText("微信支付 ");
                break;
            default:
                break;
        }
        // 服务项目列表List
        List<ServiceInfoDetailBean> services = order.getServices();
        // Without services the grid keeps no adapter and shows nothing.
        if (services != null) {
            ServiceDetailAdapter adapter = new ServiceDetailAdapter(getActivity(), services);
            serviceListView.setAdapter(adapter);
        }

        // 服务评论显示
        final String content = order.getContent();
        // An existing evaluation replaces the evaluate button right away; getStar() must then be
        // non-null.
        if (!TextUtils.isEmpty(content)) {
            showEvaluation(content, order.getStar().floatValue());
        }
    }

    @Override
    public void initContent() {
        contactButton.setOnClickListener(this);
        goEvaluateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_go_evaluate:
                Intent intent = new Intent(getActivity(), ServiceEvaluateActivity.class);
                intent.putExtra("key_bean", order);
                // 265 is the request code onActivityResult matches to show the new evaluation.
                IntentUtils.startActivityForResult(OrderDetailFlow2.this, intent, 265);
                break;
            case R.id.id_contact_merchant:
                PhoneUtil.callPhone(getActivity(), merchant.getTelephone());
                break;
            default:
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 265 with result 521 updates the page; other results leave the evaluate
        // button in place.
        if (requestCode == 265 && resultCode == 521) {
            if (data != null) {
                String content = data.getStringExtra("key_text");
                // If the result has no rating extra, 1.0 is used.
                float grade = data.getFloatExtra("key_float", 1.0f);
                showEvaluation(content, grade);
            }
        }
    }

}
