/*
 * Relays the outcome of a MoneyDetailRecord query to the caller's listener, calling onFinish after
 * either onSuccess or onError so each query ends with one closing call.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.MoneyDetailRecord;

import java.util.List;

class MoneyDetailQueryCallback extends FindListener<MoneyDetailRecord> {
    final MoneyDetailModel outer;
    final FindListener listener;

    MoneyDetailQueryCallback(MoneyDetailModel outer, FindListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<MoneyDetailRecord> list) {
        listener.onSuccess(list);
        listener.onFinish();
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
        listener.onFinish();
    }
}
