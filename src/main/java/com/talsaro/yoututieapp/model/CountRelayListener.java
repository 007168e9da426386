/*
 * Relays a Bmob count result from OrderModel to the caller's CountListener. It forwards the number
 * on success, or the code and message on failure, and then calls onFinish.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.CountListener;

class CountRelayListener extends CountListener {
    
    final OrderModel model;
    final CountListener callback;

    CountRelayListener(OrderModel model, CountListener callback) {
        this.model    = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int number) {
        callback.onSuccess(number);
        callback.onFinish();
    }

    @Override
    public void onFailure(int code, String msg) {
        callback.onFailure(code, msg);
        callback.onFinish();
    }

}
