/*
 * Second step of the accept flow. The progress indicator turns on when the state update starts.
 * Once the message is marked accepted, a Vips record linking the current user to the inviting
 * merchant is saved. A failed update ends the flow here with the error code.
 */
package com.talsaro.yoututieapp.adapter;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.bean.Vips;

class AcceptUpdateListener extends UpdateListener {
	final AcceptClickListener parent;

	AcceptUpdateListener(AcceptClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onStart() {
		parent.adapter.activity.showProgress(true);
	}

	@Override
	public void onSuccess() {
		User user = App.getInstance().getCurrentUser();
		Vips vips = new Vips();
		vips.setUser(user);
		vips.setMerchant(parent.merchant);
		vips.setState(true);
		// Progress stays on during the save, since only AcceptSaveListener turns it off on this
		// path.
		vips.save(parent.adapter.context, new AcceptSaveListener(this));
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		parent.adapter.activity.showProgress(false);
		parent.adapter.activity.showError(errorCode);
	}
}
