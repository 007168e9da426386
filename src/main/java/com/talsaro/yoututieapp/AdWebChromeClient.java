/*
 * Drives the ad detail page's progress indicator from WebView load progress. Once a load reaches
 * 100, it starts or updates the award countdown unless the award is hidden.
 */
package com.talsaro.yoututieapp;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdWebChromeClient extends WebChromeClient
{
    final AdvertisementDetailActivity activity;

    AdWebChromeClient(AdvertisementDetailActivity activity) { this.activity = activity; }


    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
        super.onProgressChanged(view, newProgress);
        // Every value below 100 shows the indicator again, and only 100 reaches the countdown
        // branch.
        if (newProgress == 100)
        {
            activity.showProgress(false);
            if (!activity.isAwardHidden)
            {
                if (activity.isTicketFlow)
                {
                    activity.updateCountDown();
                }
                else
                {
                    activity.startCountDown();
                }
            }
        }
        else
        {
            activity.showProgress(true);
        }
    }
}
