package com.talsaro.yoututieapp.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talsaro.yoututieapp.MerchantDetailActivity;
import com.talsaro.yoututieapp.util.IntentUtils;

/**
 * Opens MerchantDetailActivity for the merchant at the captured position, passing it under
 * "key_bean". The item is read from the adapter's list at tap time, and the adapter's context must
 * be an Activity for the cast to hold.
 */
class MerchantItemClickListener implements View.OnClickListener {
	final MerchantListAdapter adapter;
	final int position;
	
	MerchantItemClickListener(MerchantListAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, MerchantDetailActivity.class);
		intent.putExtra("key_bean" , adapter.items.get(position));
		IntentUtils.startActivity((Activity) adapter.context, intent);
	}
}
