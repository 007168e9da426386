package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.GetListener;

import com.talsaro.yoututieapp.model.bmob.bean.Order;

/**
 * Relays a get result, casting the result to Order. onFinish follows both success and failure.
 */
class OrderGetRelayListener extends GetListener {
    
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
    public void onSuccess(Object result) {
        // The cast fails if the query returns anything other than an Order.
        deliverOrder((Order) result);
    }
}
