package com.talsaro.yoututieapp;

import android.text.TextWatcher;

/**
 * A TextWatcher that only acts after the text has changed; the input watchers of the login,
 * register and evaluation screens extend it.
 */
abstract class AfterTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
