/*
 * Relays the Order list from one of OrderModel's find queries to the caller's FindListener. Both
 * success and error are forwarded first and then followed by onFinish, so the caller sees one
 * completion call per request.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Order;

import java.util.List;

class OrderListRelayListener extends FindListener<Order> {
    
    final OrderModel model;
    final FindListener callback;

    OrderListRelayListener(OrderModel model, FindListener callback) {
        this.model    = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<Order> orderList) {
        callback.onSuccess(orderList);
        callback.onFinish();
    }

    @Override
    public void onError(int code, String msg) {
        callback.onError(code, msg);
        callback.onFinish();
    }

}
