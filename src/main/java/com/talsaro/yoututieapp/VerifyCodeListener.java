package com.talsaro.yoututieapp;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.VerifySMSCodeListener;

import com.talsaro.yoututieapp.util.Logger;

/**
 * Holds the form values until the SMS code is verified, then hands them unchanged to saveUser.
 */
class VerifyCodeListener extends VerifySMSCodeListener
{
    final UserInfoActivity activity;
    final String code;
    final String extra;
    final boolean isUpdate;
    final String mobile;
    final String newPassword;
    final String oldPassword;


    VerifyCodeListener(
        UserInfoActivity activity,
        boolean isUpdate,
        String mobile,
        String oldPassword,
        String newPassword,
        String code,
        String extra)
    {
        this.activity = activity;
        this.isUpdate = isUpdate;
        this.mobile = mobile;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.code = code;
        this.extra = extra;
    }


    @Override
    public void done(BmobException e)
    {
        if (e == null)
        {
            // The second saveUser argument is always false from this path.
            activity.saveUser(isUpdate, false, mobile, oldPassword, newPassword, code, extra);
        }
        else
        {
            // A failed check is logged with its code and message and handed to the activity;
            // nothing is saved.
            Logger.debug("验证验证码出错:" + e.getErrorCode() + e.getMessage());
            activity.showError(e.getErrorCode());
        }
    }
}
