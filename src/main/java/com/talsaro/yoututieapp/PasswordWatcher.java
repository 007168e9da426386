/*
 * The password field's watcher: MobileWatcher behaviour with the password icon pair.
 */
package com.talsaro.yoututieapp;

class PasswordWatcher extends MobileWatcher {
    PasswordWatcher(RegisterActivity activity) {
        super(activity, activity.passwordIcon, R.drawable.icon_register_psd_input, R.drawable.icon_register_psd);
    }
}
