/*
 * Keeps link navigation inside the goods detail WebView: each requested URL is loaded into the
 * same view, and returning true stops the system from handing it elsewhere.
 */
package com.talsaro.yoututieapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GoodsDetailWebViewClient extends WebViewClient {

    final GoodsDetailActivity activity;

    GoodsDetailWebViewClient(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
