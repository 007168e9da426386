/*
 * Last step of a third-party login: once the user's profile update succeeds, it flags the user for
 * refresh and calls onLoginSuccess. On failure it only shows the error code, and onFinish hides
 * progress.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;

class ThirdPartyUserUpdateListener extends UpdateListener {

    final ThirdPartyLoginListener owner;

    ThirdPartyUserUpdateListener(ThirdPartyLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.activity.showProgress(false);
    }

    @Override
    public void onSuccess() {
        App.getInstance().needRefreshUser = true;
        owner.activity.onLoginSuccess();
    }

    @Override
    public void onFailure(int code, String error) {
        owner.activity.showError(code);
    }
}
