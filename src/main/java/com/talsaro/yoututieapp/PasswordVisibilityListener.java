/*
 * Switches whether the login password is shown. The toggle's checked state selects plain text and
 * the unchecked state selects masked text, and the cursor is then placed at the end of the input.
 */
package com.talsaro.yoututieapp;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final LoginActivity activity;

    PasswordVisibilityListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The state is read from passwordToggle itself rather than from the isChecked argument.
        if (activity.passwordToggle.isChecked()) {
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Places the cursor after the last character, for example at 8 for an eight-character
        // password.
        activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
    }
}
