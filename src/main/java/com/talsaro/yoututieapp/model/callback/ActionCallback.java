package com.talsaro.yoututieapp.model.callback;

/**
 * Result of asking for the push token.
 */
public interface ActionCallback {
    void onStart();

    void onFinish();

    void onTokenReceived(String token);

    void onTokenError(int code, String message);
}
