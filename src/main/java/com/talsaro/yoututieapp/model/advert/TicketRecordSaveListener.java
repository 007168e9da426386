/*
 * Chooses the next claim step once the read record and money detail are saved. With a coupon, it
 * first marks that coupon used and leaves the money update to TicketStateUpdateListener; without
 * one, it updates the user's money at once. Either way, the total comes precomputed from the
 * parent ReadCountUpdateListener.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.SaveListener;

import com.talsaro.yoututieapp.model.AppConstants;
import com.talsaro.yoututieapp.model.bmob.bean.DetailTickets;
import com.talsaro.yoututieapp.util.Logger;

/**
 * 增加领券记录/广告记录的回调
 */
class TicketRecordSaveListener extends SaveListener {
    final ReadCountUpdateListener parent;
    final DetailTickets detailTicket;

    TicketRecordSaveListener(ReadCountUpdateListener readCountUpdateListener, DetailTickets detailTicket) {
        this.parent = readCountUpdateListener;
        this.detailTicket = detailTicket;
    }

    @Override
    public void onSuccess()
    {
        if (detailTicket != null)
        {
            // Only state is set on a new object, and the update targets the claimed coupon's
            // objectId.
            DetailTickets ticket = new DetailTickets();
            ticket.setState(true);
            ticket.update(AppConstants.CONTEXT, detailTicket.getObjectId(), new TicketStateUpdateListener(this));
        }
        else
        {
            parent.repository.updateUserTotalMoney(parent.user, parent.totalMoney, parent.advertisement, new NoTicketOilPointUpdateListener(this));
        }
    }


    @Override
    public void onFailure(int code, String msg)
    {
        parent.listener.onFailure(code, msg);
        Logger.info("增加领券记录 广告记录失败");
    }

}
