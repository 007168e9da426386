/*
 * Keeps every link tapped on the general web page inside the same WebView by loading it there and
 * reporting it as handled.
 */
package com.talsaro.yoututieapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebClient extends WebViewClient
{
    final WebActivity activity;

    WebClient(WebActivity activity) {this.activity = activity;}


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        view.loadUrl(url);
        return true;
    }
}
