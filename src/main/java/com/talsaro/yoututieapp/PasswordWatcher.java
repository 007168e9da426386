package com.talsaro.yoututieapp;

import android.text.Editable;

class PasswordWatcher extends AfterTextWatcher {

    final RegisterActivity activity;

    PasswordWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.setIconByInput(editable, activity.passwordIcon, R.drawable.icon_register_psd_input, R.drawable.icon_register_psd);
        activity.updateRegisterButton();
    }
}
