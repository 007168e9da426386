/*
 * Shows the current user's coupons in a paged pull-to-refresh list driven by a PagedLoader, with
 * MyCouponCallback handling the loaded pages and a custom message for the empty state.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.widget.TextView;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.bmob.bean.ReadADRecord;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

public class MyCouponAcvity extends BaseActivity {
	private PulltoRefreshListView couponListView;
	User user;
	PagedLoader<ReadADRecord> couponLoader = new PagedLoader<ReadADRecord>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(new HeadViewHelper().showPlainTitle("我的优惠卷"), true,
				false, false, R.layout.activity_my_coupon_acvity);
		user = App.getInstance().getCurrentUser();
		// autoRefresh is switched off before findViews runs, because findViews already starts the
		// first load.
		couponLoader.autoRefresh=false;
		findViews();
		setListeners();
	}

	@Override
	protected void findViews() {
		couponListView = findView(R.id.id_list);
		((TextView) findView(R.id.id_empty_text)).setText("没有优惠券哦~快去赚油点吧~");
		// Loading starts here rather than in onCreate, once the list view has been found.
		couponLoader.load(this, couponListView, new MyCouponCallback(this));
	}

	@Override
	protected void setListeners() {
	}

}
