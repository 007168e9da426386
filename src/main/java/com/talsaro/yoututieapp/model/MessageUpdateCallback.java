/*
 * Relays a message update result to the caller's UpdateListener, following either onSuccess or
 * onFailure with onFinish.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.UpdateListener;

class MessageUpdateCallback extends UpdateListener {
    final MessageModel outer;
    final UpdateListener listener;

    MessageUpdateCallback(MessageModel outer, UpdateListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        this.listener.onSuccess();
        this.listener.onFinish();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        this.listener.onFailure(errorCode, message);
        this.listener.onFinish();
    }
}
