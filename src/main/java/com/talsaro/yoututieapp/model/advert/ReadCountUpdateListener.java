/*
 * Holds the state of one claim, namely the coupons found, the advertisement, the user, the
 * precomputed total money and the caller's listener. Later steps reach these fields through their
 * parent references. Once the read count is saved, it records the view and links a coupon if there
 * is one; a failure goes straight to the caller and stops the chain.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.bmob.bean.DetailTickets;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

/**
 * 更新广告观看人数
 */
class ReadCountUpdateListener extends UpdateListener
{
    final  List tickets;
    final  Advertisement advertisement;
    final  User        user;
    final  Integer     totalMoney;
    final  AdvertisementRepository repository;
    final UpdateListener listener;

    ReadCountUpdateListener(AdvertisementRepository advertisementRepository, List tickets, Advertisement advertisement, User user, Integer totalMoney, UpdateListener listener)
    {
        this.repository = advertisementRepository;
        this.tickets = tickets;
        this.advertisement = advertisement;
        this.user = user;
        this.totalMoney = totalMoney;
        this.listener = listener;
    }

    @Override
    public void onSuccess()
    {
        Logger.info("更新广告观看人数成功");
        DetailTickets detailTicket = null;
        if (ValidationUtils.isNotEmpty(tickets))
        {
            // Only the first coupon in the list is claimed; an empty list leaves detailTicket
            // null, which later sends the flow down the no-coupon branch.
            detailTicket = (DetailTickets) tickets.get(0);
        }
        //保存广告观看记录
        repository.saveReadRecord(advertisement, user, detailTicket,new TicketRecordSaveListener(this, detailTicket));
    }

    @Override
    public void onFailure(int code, String msg)
    {
        listener.onFailure(code, msg);
        Logger.info("更新广告观看人数失败");
    }

}
