/*
 * Relays the outcome of a Car query to the caller's listener, calling onFinish after either
 * onSuccess or onError so the caller gets one closing call per query.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Car;

import java.util.List;

class CarQueryCallback extends FindListener<Car> {
    final CarModel outer;
    final FindListener listener;

    CarQueryCallback(CarModel outer, FindListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<Car> list) {
        listener.onSuccess(list);
        listener.onFinish();
    }

    @Override
    public void onError(int errorCode, String message) {
        listener.onError(errorCode, message);
        listener.onFinish();
    }
}
