/*
 * Wraps the caller's GetListener for OrderModel's single-order fetch. onSuccess hands the Order to
 * deliverOrder, which forwards it and then calls onFinish. onFailure forwards the code and message
 * before calling onFinish.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.GetListener;

import com.talsaro.yoututieapp.model.bmob.bean.Order;

/**
 * Relays a get result, an Order. onFinish follows both success and failure.
 */
class OrderGetRelayListener extends GetListener<Order> {
    
    final OrderModel model;
    final GetListener callback;

    OrderGetRelayListener(OrderModel model, GetListener callback) {
        this.model    = model;
        this.callback = callback;
    }

    public void deliverOrder(Order order) {
        callback.onSuccess(order);
        callback.onFinish();
    }

    @Override
    public void onFailure(int code, String msg) {
        callback.onFailure(code, msg);
        callback.onFinish();
    }

    @Override
    public void onSuccess(Order result) {
        deliverOrder(result);
    }
}
