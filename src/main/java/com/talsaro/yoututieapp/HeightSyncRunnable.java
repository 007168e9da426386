/*
 * Records the related-ads scroll view's current height for AdLoadListener to scroll by, and writes
 * mainLayout's current height into its layout params as a fixed height.
 */
package com.talsaro.yoututieapp;

import android.view.ViewGroup;

class HeightSyncRunnable implements Runnable {

    final AdvertisementDetailActivity activity;

    HeightSyncRunnable(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.relatedAdsHeight = activity.relatedScrollView.getHeight();
        int height = activity.mainLayout.getHeight();
        ViewGroup.LayoutParams layoutParams = activity.mainLayout.getLayoutParams();
        layoutParams.height = height;
    }
}
