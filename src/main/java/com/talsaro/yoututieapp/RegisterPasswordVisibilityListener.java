/*
 * Toggles the register screen's password field between plain and masked text from the visibility
 * checkbox, then puts the cursor back at the end.
 */
package com.talsaro.yoututieapp;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class RegisterPasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
    final RegisterActivity activity;


    RegisterPasswordVisibilityListener(RegisterActivity activity) { this.activity = activity; }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
    {
        // Reads the state from the activity's checkbox rather than isChecked, so the two match
        // only when this listener is attached to that box.
        if (activity.passwordVisibilityBox.isChecked())
        {
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        else
        {
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Places the cursor after the last character; for "abc" it goes to position 3.
        activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
    }
}
