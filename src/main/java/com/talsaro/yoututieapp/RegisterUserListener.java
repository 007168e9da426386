/*
 * Receives the user from SMS signup or login on the register screen and fills in defaults. These
 * are zero money and age, a type, a masked phone nickname and the typed password, which are then
 * saved with an update listener that finishes registration.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.ToastUtils;

class RegisterUserListener extends LogInListener<User>
{
    final RegisterActivity activity;
    final String mobile;


    RegisterUserListener(RegisterActivity activity, String mobile)
    {
        this.activity = activity;
        this.mobile = mobile;
    }


    @Override
    public void done(User user, BmobException e) { onUserQueried(user, e); }


    public void onUserQueried(User user, BmobException e)
    {
        // Relies on the user being non-null whenever there is no exception.
        if (e == null)
        {
            user.setTotalMoney(0);
            user.setType(1);
            user.setAge(0);
            // The nickname is the mobile number after maskMobile, not the raw number.
            user.setNickname(activity.maskMobile(mobile));
            user.setPassword(activity.passwordInput.getText().toString());
            user.update(activity.context, new UpdateUserListener(this));
        }
        else
        {
            // On error the exception's message is shown directly rather than an error code.
            ToastUtils.showShort(activity.context, e.getMessage());
            activity.showProgress(false);
        }
    }
}
