/*
 * Contract for service queries: paged nearby results around a geo point, paged merchant search by
 * area, service info and keyword, and lookup by key.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.datatype.BmobGeoPoint;
import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Area;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.ServiceInfo;

/**
 * 定义一系列的方法操作模块
 */
public interface ServiceModel<T> extends AppConstants {

    void queryNearby(int offset, int pageSize, BmobGeoPoint location, final FindListener<T> listener);

    /**
     * The results here are Merchant, independent of T.
     */
    void queryMerchants(int offset, int pageSize, Area area, ServiceInfo serviceInfo, String keyword, final
    FindListener<Merchant> listener);

    void queryByKey(String key, final FindListener<T> listener);

}
