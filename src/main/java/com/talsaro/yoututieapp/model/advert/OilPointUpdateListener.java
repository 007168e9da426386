/*
 * Receives the end of the money update and the merchant credit on the coupon path.
 * parent.parent.parent.listener is the UpdateListener given to submitTickets, so the caller's
 * final result is sent from here.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.util.Logger;

/**
 * 更新用户油点
 */
 class OilPointUpdateListener extends UpdateListener {

    final TicketStateUpdateListener parent;

    OilPointUpdateListener(TicketStateUpdateListener parent) {
        this.parent = parent;
    }

    @Override

    public void onSuccess() {
        parent.parent.parent.listener.onSuccess();
        Logger.info("更新用户油点成功");
    }

    @Override
    public void onFailure(int code, String msg) {
        parent.parent.parent.listener.onFailure(code, msg);
        Logger.info("更新用户油点失败");
    }
}
