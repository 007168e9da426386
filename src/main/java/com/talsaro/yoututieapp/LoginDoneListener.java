/*
 * Handles the end of an account login: progress is hidden on both paths. A null exception counts
 * as success, which flags the user for refresh and calls onLoginSuccess; any exception goes to
 * showLoginError.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.User;

class LoginDoneListener extends LogInListener<User> {

    final LoginActivity activity;

    LoginDoneListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(User user, BmobException e) {
        onLoginDone(user, e);
    }

    /**
     * done only forwards here, so this public method can also be called directly with a user and
     * an exception.
     */
    public void onLoginDone(User user, BmobException e) {
        activity.showProgress(false);
        if (e == null) {
            App.getInstance().needRefreshUser = true;
            activity.onLoginSuccess();
        }else{
            activity.showLoginError(e);
        }
    }
}
