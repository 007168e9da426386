/*
 * Relays the outcome of a Messages query to the caller's listener, calling onFinish after either
 * onSuccess or onError so each query ends with one closing call.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Messages;

import java.util.List;

class MessageQueryCallback extends FindListener<Messages> {
    final MessageModel outer;
    final FindListener listener;

    MessageQueryCallback(MessageModel outer, FindListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<Messages> list) {
        this.listener.onSuccess(list);
        this.listener.onFinish();
    }

    @Override
    public void onError(int code, String msg) {
        this.listener.onError(code, msg);
        this.listener.onFinish();
    }
}
