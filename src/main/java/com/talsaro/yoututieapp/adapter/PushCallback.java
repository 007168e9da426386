/*
 * Last step of the reject flow. Once a token is fetched, it sends a push to the inviting
 * merchant's user saying the current user declined membership, with the current user's nickname
 * filled into the text. The start, finish and failure callbacks are empty, so a failed fetch sends
 * nothing and shows nothing.
 */
package com.talsaro.yoututieapp.adapter;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.BaseModel.ActionCallback;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.PushSender;

class PushCallback implements ActionCallback {
	final RejectUpdateListener parent;

	PushCallback(RejectUpdateListener parent) {
		this.parent = parent;
	}

	@Override
	public void onFinish() {
	}
	@Override
	public void onFailure(int errorCode, String msg) {
	}
	@Override
	public void onStart() {
	}
	@Override
	public void onSuccess(String objectId) {
		// The merchant and its user must be non-null, since both are dereferenced to find the
		// recipient.
		final Merchant merchant = parent.parent.message.getMerchant();
		Logger.debug("merchant1 toString:"+merchant.toString());
		PushSender pushsender = new PushSender();
		pushsender.setToken(objectId);	
		pushsender.send(parent.parent.adapter.context.getString(R.string.str_push_reject_become_member_title), String.format(parent.parent.adapter.context.getString(R.string.str_push_reject_become_member_content), App.getInstance().getCurrentUser().getNickname()), merchant.getUser().getObjectId(),
				6, "", App.getInstance().getCurrentUser().getObjectId());
	}
}
