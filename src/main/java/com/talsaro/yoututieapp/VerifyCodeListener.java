/*
 * Checks the SMS code entered when binding a phone on the user info screen. A valid code saves the
 * profile with the form values captured at creation; an invalid one logs and shows the error code.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.VerifySMSCodeListener;

import com.talsaro.yoututieapp.util.Logger;

class VerifyCodeListener extends VerifySMSCodeListener
{
    final UserInfoActivity activity;
    final String vin;
    final String password;
    final boolean isNewUser;
    final String nickname;
    final String idNumber;
    final String carNumber;


    /**
     * Parameters differ from the field order: vin and password come last, and saveUser later takes
     * carNumber before idNumber.
     */
    VerifyCodeListener(
        UserInfoActivity activity,
        boolean isNewUser,
        String nickname,
        String carNumber,
        String idNumber,
        String vin,
        String password)
    {
        this.activity = activity;
        this.isNewUser = isNewUser;
        this.nickname = nickname;
        this.carNumber = carNumber;
        this.idNumber = idNumber;
        this.vin = vin;
        this.password = password;
    }


    @Override
    public void done(BmobException e)
    {
        if (e == null)
        {
            // The second argument is always false here, while isNewUser is passed through as
            // captured.
            activity.saveUser(isNewUser, false, nickname, carNumber, idNumber, vin, password);
        }
        else
        {
            Logger.debug("验证验证码出错:" + e.getErrorCode() + e.getMessage());
            activity.showError(e.getErrorCode());
        }
    }
}
