/*
 * Tracks saving profile edits: progress shows on start and clears on finish. Success sets the app
 * refresh flag and leaves the screen with a result, while failure shows the error code and stays
 * open.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;

class UserInfoUpdateListener extends UpdateListener
{
    final UserInfoActivity activity;


    UserInfoUpdateListener(UserInfoActivity activity) {this.activity = activity;}


    @Override
    public void onStart()
    {
        activity.showProgress(true);
    }


    @Override
    public void onFinish()
    {
        activity.showProgress(false);
    }


    @Override
    public void onSuccess()
    {
        App.getInstance().needRefresh = true;
        activity.finishWithResult();
    }


    @Override
    public void onFailure(int code, String msg)
    {
        activity.showError(code);
    }
}
