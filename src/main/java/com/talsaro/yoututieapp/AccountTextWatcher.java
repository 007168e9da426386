/*
 * Asks LoginActivity to refresh its login button after each edit; PasswordTextWatcher reuses it
 * for the password field.
 */
package com.talsaro.yoututieapp;

import android.text.Editable;

class AccountTextWatcher extends AfterTextWatcher {

    final LoginActivity activity;

    AccountTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.refreshLoginButton();
    }
}
