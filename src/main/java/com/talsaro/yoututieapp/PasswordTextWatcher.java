package com.talsaro.yoututieapp;

/** The password field refreshes the login button as the account field does. */
class PasswordTextWatcher extends AccountTextWatcher {

    PasswordTextWatcher(LoginActivity activity) {
        super(activity);
    }
}
