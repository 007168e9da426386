package com.talsaro.yoututieapp;

import android.text.Editable;

class TestCodeWatcher extends AfterTextWatcher {

    final RegisterActivity activity;

    TestCodeWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.setIconByInput(editable, activity.testCodeIcon, R.drawable.icon_register_test_code_input, R.drawable.icon_register_test_code);
        activity.updateRegisterButton();
    }
}
