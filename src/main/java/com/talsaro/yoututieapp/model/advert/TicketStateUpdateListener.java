/*
 * Runs once the claimed coupon is marked used and then adds the advertisement's money to the user,
 * passing an OilPointUpdateListener so the final result reaches the caller. A failure is reported
 * to the listener given to submitTickets, and the money is not updated.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.util.Logger;

/*改变卡券找状态*/
class TicketStateUpdateListener extends UpdateListener {
    final  TicketRecordSaveListener parent;

    TicketStateUpdateListener(TicketRecordSaveListener ticketRecordSaveListener) {
        this.parent = ticketRecordSaveListener;
    }

    @Override
    public void onSuccess() {
        Logger.info("改变卡券找状态成功");
        parent.parent.repository.updateUserTotalMoney(parent.parent.user, parent.parent.totalMoney, parent.parent.advertisement, new OilPointUpdateListener(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        parent.parent.listener.onFailure(code, msg);
        Logger.info("改变卡券找状态失败");
    }
}
