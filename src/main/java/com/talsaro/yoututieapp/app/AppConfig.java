package com.talsaro.yoututieapp.app;

/**
 * The app's settings, and values it sets once at start.
 */
public final class AppConfig {

    /** Where the camera writes the photos the user takes; ends with a separator. */
    public static String IMAGE_DIR;

    /** Height of a screen's header strip, in pixels. */
    public static int headerHeight;

    /** The app's push-and-pay server (util.PushSender); here on this machine. */
    public static final String PUSH_SERVER_URL = "http://127.0.0.1:18765/";

    private AppConfig() {
    }
}
