/*
 * Opens the payment screen for one order. The order goes into a Bundle under "key_bean", and
 * IntentUtils starts the screen from the adapter's context, which must be an Activity for the cast
 * to work.
 */
package com.talsaro.yoututieapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talsaro.yoututieapp.PayActivity;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.IntentUtils;

class PayClickListener implements View.OnClickListener {
	final OrderAdapter adapter;
	final Order order;

	PayClickListener(OrderAdapter adapter, Order order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		Activity activity = (Activity) adapter.context;
		Intent intent = new Intent(activity, PayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("key_bean", order);
		intent.putExtras(bundle);
		IntentUtils.startActivity(activity, intent);
		
	}
}
