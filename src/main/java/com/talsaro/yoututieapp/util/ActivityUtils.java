package com.talsaro.yoututieapp.util;

import android.app.Activity;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** True when the app's current screen is of the named class. */
    public static boolean isTopActivity(Activity activity, String className) {
        Activity top = ActivityStack.getInstance().getCurrentActivity();
        return top != null && top.getClass().getName().equals(className);
    }
}
