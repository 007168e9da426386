/*
 * Last step of the accept flow, reaching the adapter through AcceptUpdateListener and
 * AcceptClickListener: a successful save hides the progress indicator and notifies the listener if
 * one is set, while a failure hides it and shows the error code.
 */
package com.talsaro.yoututieapp.adapter;

import cn.bmob.v3.listener.SaveListener;

class AcceptSaveListener extends SaveListener {
	final AcceptUpdateListener parent;

	AcceptSaveListener(AcceptUpdateListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess() {

		parent.parent.adapter.activity.showProgress(false);
		if (parent.parent.adapter.listener != null) {
			parent.parent.adapter.listener.onStateChanged();
		}
	}

	@Override
	public void onFailure(int errorCode, String msg) {
		parent.parent.adapter.activity.showProgress(false);
		parent.parent.adapter.activity.showError(errorCode);
	}
}
