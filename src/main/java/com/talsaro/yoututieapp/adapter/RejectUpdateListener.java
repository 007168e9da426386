/*
 * Handles the result of marking an invitation rejected. On success it hides progress, notifies the
 * listener if set, and fetches a token so PushCallback can notify the merchant. On failure it
 * shows the error code.
 */
package com.talsaro.yoututieapp.adapter;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;

class RejectUpdateListener extends UpdateListener {
	final RejectClickListener parent;

	RejectUpdateListener(RejectClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onStart() {
		parent.adapter.activity.showProgress(true);
	}
	@Override
	public void onSuccess() 
	{
		parent.adapter.activity.showProgress(false);
		if (parent.adapter.listener != null) 
		{
			parent.adapter.listener.onStateChanged();
		}
		// The push goes out only after the state update has succeeded.
		App.getInstance().fetchToken(new PushCallback(RejectUpdateListener.this));
	}
	
	@Override
	public void onFailure(int errorCode, String msg) {
		parent.adapter.activity.showProgress(false);
		parent.adapter.activity.showError(errorCode);
	}
}
