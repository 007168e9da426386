/*
 * Receives the result of an advertisement query for AdvertisementDetailActivity. A non-empty list
 * is stored on the activity's relatedAds, and an error reports its code and hides the progress
 * indicator.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

class AdvertisementFindListener extends FindListener<Advertisement> {

    final AdvertisementDetailActivity activity;

    AdvertisementFindListener(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Advertisement> advertisements) {
        // An empty or missing result leaves any earlier relatedAds untouched.
        if (ValidationUtils.isNotEmpty(advertisements)) {
            activity.relatedAds = advertisements;
        }
    }

    @Override
    public void onError(int code, String msg) {
        activity.showError(code);
        activity.showProgress(false);
    }
}
