/*
 * Mirrors load progress of the general web page on its progress indicator, for each progress step.
 * The indicator shows while progress is below 100 and hides once it reaches 100.
 */
package com.talsaro.yoututieapp;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient
{
    final WebActivity activity;

    WebProgressClient(WebActivity activity) {this.activity = activity;}

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100)
        {
            activity.showProgress(false);
        }
        else
        {
            activity.showProgress(true);
        }
    }
}
