package com.talsaro.yoututieapp;

import android.text.Editable;
import android.widget.ImageView;

/**
 * The phone field of the register screen: its icon follows the input and the register button is
 * rechecked. The code and password watchers do the same with their own icons.
 */
class MobileWatcher extends AfterTextWatcher {
    final RegisterActivity activity;
    private final ImageView icon;
    private final int inputIcon, emptyIcon;

    MobileWatcher(RegisterActivity activity) {
        this(activity, activity.mobileIcon, R.drawable.icon_register_mobile_input, R.drawable.icon_register_mobile);
    }

    MobileWatcher(RegisterActivity activity, ImageView icon, int inputIcon, int emptyIcon) {
        this.activity = activity;
        this.icon = icon;
        this.inputIcon = inputIcon;
        this.emptyIcon = emptyIcon;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        activity.setIconByInput(editable, icon, inputIcon, emptyIcon);
        activity.updateRegisterButton();
    }
}
