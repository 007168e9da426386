package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;

/**
 * 分页操作类
 */
public interface AdvertisementQueryModel<T> extends AppConstants {

    /**
     * 实例化广告
     *
     * @param advertisement      广告信息
     * @param findListener       查询回调
     */
    void queryAdvertisement(Advertisement advertisement, final FindListener<T> findListener);
}
