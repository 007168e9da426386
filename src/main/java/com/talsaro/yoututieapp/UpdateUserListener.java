/*
 * Ends registration once the user defaults are saved. On success it clears progress, opens the
 * main screen, sets the app refresh flag and closes the register screen; on failure it clears
 * progress and shows the error code.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.util.IntentUtils;

class UpdateUserListener extends UpdateListener
{
    final RegisterUserListener listener;


    UpdateUserListener(RegisterUserListener listener) {this.listener = listener;}

    @Override
    public void onSuccess()
    {
        listener.activity.showProgress(false);
        IntentUtils.startActivity(listener.activity.context, MainActivity.class);
        App.getInstance().needRefresh = true;
        listener.activity.closeActivity();
    }

    @Override
    public void onFailure(int code, String msg)
    {
        listener.activity.showProgress(false);
        listener.activity.showError(code);
    }
}
