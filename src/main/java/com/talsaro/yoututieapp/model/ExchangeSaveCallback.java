/*
 * Turns the save result of an exchange record into SaveStringCallback calls. On success the caller
 * first gets the record number built by ExchangeModel, then onSuccess, then onFinish. On failure
 * it gets onFailure and onFinish, and never the number.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.SaveListener;

import com.talsaro.yoututieapp.model.bmob.callback.SaveStringCallback;

class ExchangeSaveCallback extends SaveListener {
    final ExchangeModel outer;
    final SaveStringCallback callback;
    final String recordNumber;

    ExchangeSaveCallback(ExchangeModel outer, SaveStringCallback callback, String recordNumber) {
        this.outer = outer;
        this.callback = callback;
        this.recordNumber = recordNumber;
    }

    @Override
    public void onSuccess() {
        this.callback.onSaveSuccess(this.recordNumber);
        this.callback.onSuccess();
        this.callback.onFinish();
    }

    @Override
    public void onFailure(int code, String msg) {
        this.callback.onFailure(code, msg);
        this.callback.onFinish();
    }
}
