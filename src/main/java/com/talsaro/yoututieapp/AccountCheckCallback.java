/*
 * Handles the answer of an account check during sign-in on the register screen. A true result goes
 * on to SMS login with the account and password stored here, while false or an error shows a
 * message and turns the progress indicator off.
 */
package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.model.DefaultCallback;
import com.talsaro.yoututieapp.util.ToastUtils;

class AccountCheckCallback extends DefaultCallback
{
    final String account;
    final RegisterActivity activity;
    final String password;


    AccountCheckCallback(RegisterActivity activity, String account, String password)
    {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }


    @Override
    public void onBoolResult(boolean result)
    {
        // On false the flow stops here, so progress must be cleared or it would stay visible.
        if (result)
        {
            activity.loginBySms(account, password);
        }
        else
        {
            ToastUtils.showShort(activity.context, "该帐号不是客户端帐号 请检查");
            activity.showProgress(false);
        }
    }


    @Override
    public void onIntStringResult(int errCode, String errInfo)
    {
        activity.showError(errCode);
        activity.showProgress(false);
    }
}
