/*
 * Finishes the read-record step once the money detail record is saved: parent.listener is the
 * TicketRecordSaveListener passed to saveReadRecord, so success moves the claim on to the coupon
 * or money update.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.SaveListener;

import com.talsaro.yoututieapp.util.Logger;

/**
 * 增加油点流水账
 */
 class MoneyDetailSaveListener extends SaveListener {
     final ReadRecordSaveListener parent;

    MoneyDetailSaveListener(ReadRecordSaveListener readRecordSaveListener) {
        this.parent = readRecordSaveListener;
    }

    @Override
    public void onSuccess() {
        Logger.info("增加油点流水账成功");
        parent.listener.onSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger.info("增加油点流水账失败");
        parent.listener.onFailure(code, msg);
    }
}
