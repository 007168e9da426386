/*
 * Looks up string resources through the application instance, so callers need no context.
 */
package com.talsaro.yoututieapp.util;

import com.talsaro.yoututieapp.app.App;

public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return App.getInstance().getString(resId);
    }
}
