/*
 * Starts the reject flow for an invitation: a tap asks the message model to set the message state
 * to 2, which the adapter shows as already rejected.
 */
package com.talsaro.yoututieapp.adapter;

import android.view.View;

import com.talsaro.yoututieapp.model.MessageModel;
import com.talsaro.yoututieapp.model.bmob.bean.Messages;

class RejectClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final Messages message;

	RejectClickListener(MessageAdapter adapter, Messages message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		MessageModel.getInstance().updateState(message.getObjectId(), 2, new RejectUpdateListener(this));
	}
}
