/*
 * Relays a Bmob update result from OrderModel to the caller's UpdateListener. It forwards success,
 * or the failure code and message, and then calls onFinish.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.UpdateListener;

class UpdateRelayListener extends UpdateListener {
    
    final OrderModel model;
    final UpdateListener callback;

    UpdateRelayListener(OrderModel model, UpdateListener callback) {
        this.model    = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        callback.onSuccess();
        callback.onFinish();
    }

    @Override
    public void onFailure(int code, String msg) {
        callback.onFailure(code, msg);
        callback.onFinish();
    }

}
