/*
 * Relays the outcome of a Vips query to the caller's listener, calling onFinish after either
 * onSuccess or onError so each query ends with one closing call.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Vips;

import java.util.List;

class VipQueryCallback extends FindListener<Vips> {
    final VipModel outer;
    final FindListener listener;

    VipQueryCallback(VipModel outer, FindListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<Vips> list) {
        this.listener.onSuccess(list);
        this.listener.onFinish();
    }

    @Override
    public void onError(int code, String msg) {
        this.listener.onError(code, msg);
        this.listener.onFinish();
    }
}
