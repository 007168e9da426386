package com.talsaro.yoututieapp.app;

/**
 * Values the app sets once at start.
 */
public final class AppConfig {

    /** Where the camera writes the photos the user takes; ends with a separator. */
    public static String IMAGE_DIR;

    /** Height of a screen's header strip, in pixels. */
    public static int headerHeight;

    private AppConfig() {
    }
}
