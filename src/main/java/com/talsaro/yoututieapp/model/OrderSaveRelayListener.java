/*
 * Relays a save result to a SaveResultCallback. On success it calls onSuccess, then onFinish, then
 * onSaveResult with the Order given at construction, so onSaveResult comes after onFinish. On
 * failure it calls only onFailure and onFinish.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.SaveListener;

import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.model.bmob.callback.SaveResultCallback;

class OrderSaveRelayListener extends SaveListener {
    
    final OrderModel model;
    final Order order;
    final SaveResultCallback callback;

    OrderSaveRelayListener(OrderModel model, SaveResultCallback callback, Order order) {
        this.model    = model;
        this.callback = callback;
        this.order    = order;
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
        callback.onFinish();
        // SaveListener's onSuccess carries no object, so the Order held since construction is the
        // one reported as saved.
        callback.onSaveResult(this.order);
    }

    @Override
    public void onFailure(int code, String msg) {
        callback.onFailure(code, msg);
        callback.onFinish();
    }

}
