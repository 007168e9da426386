/*
 * Relays the outcome of a CarSeries query to the caller's listener, calling onFinish after either
 * onSuccess or onError so the caller gets one closing call per query.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.CarSeries;

import java.util.List;

class CarSeriesQueryCallback extends FindListener<CarSeries> {
    final CarModel outer;
    final FindListener listener;

    CarSeriesQueryCallback(CarModel outer, FindListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<CarSeries> list) {
        listener.onSuccess(list);
        listener.onFinish();
    }

    @Override
    public void onError(int errorCode, String message) {
        listener.onError(errorCode, message);
        listener.onFinish();
    }
}
