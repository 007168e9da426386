/*
 * Handles the update request made by the detail screen. A progress indicator shows while the
 * request runs. On success it sets two App-wide refresh flags, shows the related ads, scrolls to
 * them and relabels the award button. On failure it reports the error code.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.util.ValidationUtils;

class AdLoadListener extends UpdateListener {
    final AdvertisementDetailActivity activity;

    AdLoadListener(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress(true);
    }

    /**
     * Progress is hidden in onSuccess and onFailure instead, so this callback has nothing to do.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess() {
        activity.showProgress(false);
        App.getInstance().gainOilNeedsRefresh = true;
        App.getInstance().needCheckAdRecord = true;
        if (ValidationUtils.isNotEmpty(activity.relatedAds)) {
            activity.showRelatedAds(activity.relatedAds);
            // relatedAdsHeight holds the related-ads scroll view height set by HeightSyncRunnable,
            // so this scrolls down that many pixels.
            activity.rootScrollView.smoothScrollTo(0, activity.relatedAdsHeight);
        }
        activity.getAwardButton.setText("\u67E5\u770B");
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.showProgress(false);
        activity.showError(code);
    }
}
