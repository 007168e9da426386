/*
 * Completes SMS login on the register screen, clearing progress first in every case. A returned
 * user sets the app refresh flag, opens the main screen and closes this one, while a null user
 * shows the error code.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.IntentUtils;

class RegisterLoginDoneListener extends LogInListener<User>
{
    final RegisterActivity activity;

    RegisterLoginDoneListener(RegisterActivity activity) { this.activity = activity; }

    @Override
    public void done(User user, BmobException e) { onLogin(user, e); }

    public void onLogin(User user, BmobException e)
    {
        activity.showProgress(false);
        if (user != null)
        {
            App.getInstance().needRefresh = true;
            IntentUtils.startActivity(activity.context, MainActivity.class);
            activity.closeActivity();
        }
        else
        {
            // Relies on the exception being non-null whenever the user is null.
            activity.showError(e.getErrorCode());
        }
    }
}
