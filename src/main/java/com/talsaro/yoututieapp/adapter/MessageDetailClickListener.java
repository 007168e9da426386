/*
 * Forwards a tap on an invitation's detail link to the adapter's MessageActionListener with the
 * tapped message, and does nothing when no listener is set.
 */
package com.talsaro.yoututieapp.adapter;

import android.view.View;

import com.talsaro.yoututieapp.model.bmob.bean.Messages;
import com.talsaro.yoututieapp.util.Logger;

class MessageDetailClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final Messages message;

	MessageDetailClickListener(MessageAdapter adapter, Messages message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("toMerchantDetail1---------------->>>>");
		if (adapter.listener != null) {
			adapter.listener.onDetailClick(message);
		}
	}
}
