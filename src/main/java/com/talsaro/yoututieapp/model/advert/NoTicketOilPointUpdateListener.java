/*
 * Passes the outcome of a Bmob update on to the listener held by the parent's parent, logging each
 * outcome first.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.util.Logger;

class NoTicketOilPointUpdateListener extends UpdateListener {
   final TicketRecordSaveListener parent;

    NoTicketOilPointUpdateListener(TicketRecordSaveListener ticketRecordSaveListener) {
        this.parent = ticketRecordSaveListener;
    }

    @Override

    public void onSuccess() {
        Logger.info("更新用户油点成功");
        parent.parent.listener.onSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger.info("更新用户油点失败");
        // Code and message are passed on unchanged.
        parent.parent.listener.onFailure(code, msg);
    }
}
