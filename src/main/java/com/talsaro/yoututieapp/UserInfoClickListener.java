/*
 * Leaves the user info screen through finishWithResult on a click, without saving the form first.
 */
package com.talsaro.yoututieapp;

import android.view.View;

class UserInfoClickListener implements View.OnClickListener
{
    final UserInfoActivity activity;


    UserInfoClickListener(UserInfoActivity activity) { this.activity = activity; }


    @Override
    public void onClick(View view) { activity.finishWithResult(); }
}
