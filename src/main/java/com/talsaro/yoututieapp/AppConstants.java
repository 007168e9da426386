/*
 * Build metadata for a release build with debugging and logging off; as static final constants,
 * these values are inlined into every class that reads them.
 */
package com.talsaro.yoututieapp;

public final class AppConstants {

    public static final String applicationId = "com.talsaro.yoututieapp";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final boolean enableLogging = false;
    public static final String channel = "YingYongBao";
    public static final int versionCode = 5;
    public static final String versionName = "1.2";
}
