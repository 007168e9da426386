/*
 * Starts the accept flow for one invitation message: a tap asks the message model to set the
 * message state to 1, and AcceptUpdateListener carries on from the result.
 */
package com.talsaro.yoututieapp.adapter;

import android.view.View;

import com.talsaro.yoututieapp.model.MessageModel;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.Messages;

class AcceptClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final Messages message;
	/**
	 * The merchant that sent the invitation, kept so the membership record can be built later.
	 */
	final Merchant merchant;

	AcceptClickListener(MessageAdapter adapter, Messages message, Merchant merchant) {
		this.adapter = adapter;
		this.message = message;
		this.merchant = merchant;
	}

	@Override
	public void onClick(View v) {
		MessageModel.getInstance().updateState(message.getObjectId(), 1, new AcceptUpdateListener(this));
	}
}
