/*
 * Receives the result of a lookup of DetailTickets records for AdvertisementDetailActivity: on
 * success the list goes to showAwardInfo, and on error the code is shown and the progress
 * indicator hidden.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.DetailTickets;

import java.util.List;

class AdvertisementTicketsListener extends FindListener<DetailTickets> {

    final AdvertisementDetailActivity activity;

    AdvertisementTicketsListener(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<DetailTickets> list) {
        // The list is passed on unchanged, whether empty or not.
        activity.showAwardInfo(list);
    }

    @Override
    public void onError(int code, String msg) {
        activity.showError(code);
        activity.showProgress(false);
    }
}
