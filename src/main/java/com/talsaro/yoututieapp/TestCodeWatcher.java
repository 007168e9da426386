/*
 * The code field's watcher: MobileWatcher's icon swap and button recheck, with code icons.
 */
package com.talsaro.yoututieapp;

class TestCodeWatcher extends MobileWatcher {
    TestCodeWatcher(RegisterActivity activity) {
        super(activity, activity.testCodeIcon, R.drawable.icon_register_test_code_input, R.drawable.icon_register_test_code);
    }
}
