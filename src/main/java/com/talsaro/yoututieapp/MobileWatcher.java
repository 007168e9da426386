package com.talsaro.yoututieapp;

import android.text.Editable;

class MobileWatcher extends AfterTextWatcher {

    final RegisterActivity activity;

    MobileWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.setIconByInput(editable, activity.mobileIcon, R.drawable.icon_register_mobile_input, R.drawable.icon_register_mobile);
        activity.updateRegisterButton();
    }
}
