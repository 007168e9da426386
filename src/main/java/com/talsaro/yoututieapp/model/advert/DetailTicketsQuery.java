/*
 * Lists the unclaimed coupon entries of one advertisement. It takes the ad's ticket and asks Bmob
 * for DetailTickets whose ticket pointer has that ticket's objectId and whose state is not true.
 * The results and errors go straight to the caller's listener.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.AdvertisementQueryModel;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.bmob.bean.DetailTickets;
import com.talsaro.yoututieapp.model.bmob.bean.Ticket;
import com.talsaro.yoututieapp.util.Logger;

/**
 * 查询某个广告可用的卡券
 */
public class DetailTicketsQuery implements AdvertisementQueryModel<DetailTickets> {

    @Override
    public void queryAdvertisement(Advertisement advertisement, FindListener<DetailTickets> listener) {
        Ticket ticket = advertisement.getTicket();
        Logger.info("findAdvertisementUnusedCoupon ticket:" + ticket.toString());
        BmobQuery<DetailTickets> query = new BmobQuery<DetailTickets>();
        BmobQuery<Ticket> ticketQuery = new BmobQuery<Ticket>();
        ticketQuery.addWhereEqualTo("objectId", ticket.getObjectId());
        // TicketRecordSaveListener sets state to true on a claimed entry, so claimed entries are
        // left out.
        query.addWhereNotEqualTo("state", true);
        query.addWhereMatchesQuery("ticket", "Ticket", ticketQuery);
        query.findObjects(CONTEXT, listener);
    }

}
