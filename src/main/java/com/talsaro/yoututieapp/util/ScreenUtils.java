/*
 * Reads the display size in pixels from the context's resources; each call returns a new
 * width-then-height array.
 */
package com.talsaro.yoututieapp.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** {width, height} in pixels. */
    public static Integer[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Integer[]{metrics.widthPixels, metrics.heightPixels};
    }
}
