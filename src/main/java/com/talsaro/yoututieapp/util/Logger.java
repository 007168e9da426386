/*
 * Forwards messages to Android's log at info, debug or error level, checking the logging switch on
 * every call.
 */
package com.talsaro.yoututieapp.util;

import android.util.Log;

import com.talsaro.yoututieapp.AppConstants;

/**
 * Log output under one tag, written only when AppConstants.enableLogging is set.
 */
public final class Logger {

    private static final String TAG = "yoututie";

    private Logger() {
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (AppConstants.enableLogging) {
            // String.valueOf turns a null message into the text "null" rather than passing null to
            // Log.
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        if (AppConstants.enableLogging) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (AppConstants.enableLogging) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
