/*
 * Ties the goods detail screen's progress indicator to WebView loading progress: the indicator is
 * shown for any value below 100 and hidden once the page reports 100.
 */
package com.talsaro.yoututieapp;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GoodsDetailChromeClient extends WebChromeClient {

    final GoodsDetailActivity activity;

    GoodsDetailChromeClient(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress runs from 0 to 100, so a value such as 37 keeps the indicator visible.
        if (newProgress == 100) {
            activity.showProgress(false);
        }else{
            activity.showProgress(true);
        }
    }
}
