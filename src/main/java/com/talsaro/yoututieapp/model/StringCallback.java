/*
 * Receiver for plain, titled and error messages shown to the user.
 */
package com.talsaro.yoututieapp.model;

public interface StringCallback {
    void showMessage(String message);
    void showTitledMessage(String title, String message);
    void showError(String error);
}
