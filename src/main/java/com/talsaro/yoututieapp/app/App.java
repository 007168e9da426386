package com.talsaro.yoututieapp.app;

import android.app.Application;

/**
 * The application: one instance, reached through getInstance().
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
