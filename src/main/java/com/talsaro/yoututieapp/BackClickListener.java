/*
 * Acts as the detail screen's back button: it walks back through the WebView's history first and
 * closes the activity only once no earlier page remains.
 */
package com.talsaro.yoututieapp;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AdvertisementDetailActivity activity;

    BackClickListener(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.closeActivity();
        }
    }
}
