/*
 * Relays the result of AdRecordModel.queryAdRecord to the caller's FindListener. Both success and
 * error are forwarded first and then followed by onFinish, which pairs with the onStart the model
 * called before sending the query.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.ReadADRecord;

import java.util.List;

class AdRecordFindRelayListener extends FindListener<ReadADRecord> {
    
    final AdRecordModel model;
    final FindListener callback;

    AdRecordFindRelayListener(AdRecordModel model, FindListener callback) {
        this.model    = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<ReadADRecord> adRecords) {
        callback.onSuccess(adRecords);
        callback.onFinish();
    }

    @Override
    public void onError(int code, String msg) {
        callback.onError(code, msg);
        callback.onFinish();
    }

}
