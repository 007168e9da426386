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
        // The first flag is true when a phone number is already set and false when it is empty.
        // isActive passes through unchanged.
        if (StringUtils.isEmpty((CharSequence) activity.currentUser.getMobilePhoneNumber()))
        {
            activity.submitForm(false, activity.isActive);
        }
        else
        {
            activity.submitForm(true, activity.isActive);
        }
    }
}
