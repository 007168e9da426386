/*
 * Forwards the related-advertisements result or error to the caller's FindListener and adds
 * onFinish, matching the onStart that queryAdvertisement sends before the query.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;

import java.util.List;

/**
 * 获取相关广告列表
 */
class AdRelatedFindListener extends FindListener<Advertisement> {
    final AdvertisementRepository repository;
    final FindListener listener;
    AdRelatedFindListener(AdvertisementRepository advertisementRepository, FindListener listener) {
        this.repository = advertisementRepository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<Advertisement> list) {
        listener.onSuccess(list);
        // Finish comes after the list, so the caller has the related ads before it ends the load
        // it opened in onStart.
        listener.onFinish();
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
        listener.onFinish();
    }
}
