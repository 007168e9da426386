/*
 * Opens the advertisement detail screen for the ad attached to a normal message row, passing true
 * as the hideGoBuyButton flag.
 */
package com.talsaro.yoututieapp.adapter;

import android.view.View;

import com.talsaro.yoututieapp.AdvertisementDetailActivity;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;

class AdvertisementClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final Advertisement advertisement;

	AdvertisementClickListener(MessageAdapter adapter, Advertisement advertisement) {
		this.adapter = adapter;
		this.advertisement = advertisement;
	}

	@Override
	public void onClick(View v) {
		adapter.startDetail(advertisement, AdvertisementDetailActivity.class, true);
	}
}
