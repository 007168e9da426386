/*
 * Second step of account login in LoginActivity: a check reports whether the account is a client
 * account, and only then is loginWithAccount called with the stored account and password. When the
 * account is not one, or the check fails, progress is hidden and an error or toast is shown
 * instead.
 */
package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.model.DefaultCallback;
import com.talsaro.yoututieapp.util.ToastUtils;

class ClientAccountCheckListener extends DefaultCallback {

    final LoginActivity activity;

    /**
     * Account and password are kept from construction so the login can continue once the
     * asynchronous check returns true.
     */
    final String account;

    final String password;

    ClientAccountCheckListener(LoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onIntStringResult(int errCode, String errInfo) {
        activity.showProgress(false);
        activity.showError(errCode);
    }

    @Override
    public void onBoolResult(boolean hasAccount) {
        if (hasAccount) {
            activity.loginWithAccount(account, password);
        }else{
            activity.showProgress(false);
            ToastUtils.showShort(activity.appContext, "该帐号不是客户端帐号 请检查");
        }
    }
}
