package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.util.StringUtils;

class PhoneBindClickListener implements View.OnClickListener
{
    final UserInfoActivity activity;

    PhoneBindClickListener(UserInfoActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view)
    {
        // A user without a phone number is new: the phone is bound with an SMS code and a
        // password. isActive passes through unchanged.
        if (StringUtils.isEmpty(activity.currentUser.getMobilePhoneNumber()))
        {
            activity.submitForm(true, activity.isActive);
        }
        else
        {
            activity.submitForm(false, activity.isActive);
        }
    }
}
