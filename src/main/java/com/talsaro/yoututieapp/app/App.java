package com.talsaro.yoututieapp.app;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: one instance, reached through getInstance().
 */
public class App extends Application {

    private static App instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public Context getContext() {
        return getAppContext();
    }

    /** Background work, one task at a time in the order given. */
    public ExecutorService getExecutor() {
        return executor;
    }
}
