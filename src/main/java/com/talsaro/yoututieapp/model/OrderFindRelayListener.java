/*
 * Relays a Bmob find result holding Order rows from OrderModel to the caller's FindListener. It
 * forwards the list on success, or the error code and message, and then calls onFinish in both
 * cases.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Order;

import java.util.List;

class OrderFindRelayListener extends FindListener<Order> {
    
    final OrderModel model;
    final FindListener callback;

    OrderFindRelayListener(OrderModel model, FindListener callback) {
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
