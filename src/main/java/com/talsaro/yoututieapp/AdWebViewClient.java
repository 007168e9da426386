/*
 * Routes link taps in the ad WebView. The first navigation loads inside the same view, and each
 * later one opens the web page activity with a title and the URL in a bundle.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talsaro.yoututieapp.util.IntentUtils;

class AdWebViewClient extends WebViewClient
{
    final AdvertisementDetailActivity activity;


    AdWebViewClient(AdvertisementDetailActivity activity) {this.activity = activity;}


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // the first link loads in place, later ones open in a separate web page
        if (activity.firstLinkPending)
        {
            // The flag is cleared before loading, so only one in-place navigation happens while it
            // stays false.
            activity.firstLinkPending = false;
            view.loadUrl(url);
        }
        else
        {
            Bundle bundle = new Bundle();
            bundle.putString("key_text", "广告详情");
            bundle.putString("key_text2", url);
            IntentUtils.startActivity(activity.context, WebActivity.class, bundle);
        }
        // Returning true in both branches means the WebView itself never follows the URL.
        return true;
    }
}
