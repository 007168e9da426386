/*
 * Finishes a password reset by SMS code, clearing progress first. Success shows a long toast and
 * closes the register screen; failure shows a long toast with the error code and localized message
 * and leaves the screen open.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.ResetPasswordByCodeListener;

import com.talsaro.yoututieapp.util.ToastUtils;

class ResetPasswordDoneListener extends ResetPasswordByCodeListener
{
    final RegisterActivity activity;


    ResetPasswordDoneListener(RegisterActivity activity) {this.activity = activity;}


    @Override
    public void done(BmobException e)
    {
        activity.showProgress(false);
        if (e == null)
        {
            ToastUtils.showLong(activity.context, "密码重置成功");
            activity.closeActivity();
        }
        else
        {
            ToastUtils.showLong(activity.context, "错误码：" + e.getErrorCode() + ",错误原因：" + e.getLocalizedMessage());
        }
    }
}
