/*
 * Loads advertisements from Bmob and starts the claim flow for a user who has read an
 * advertisement. submitTickets only starts a chain of callbacks in which each listener starts the
 * next step: raise the read count, save a read record and money detail, mark the claimed coupon
 * used, add the ad's money to the user and credit a merchant. The caller's UpdateListener hears
 * back only at the end or at the first failure. saveReadRecord and updateUserTotalMoney are the
 * steps those listeners call back into.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.AdvertisementModel;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.bmob.bean.DetailTickets;
import com.talsaro.yoututieapp.model.bmob.bean.ReadADRecord;
import com.talsaro.yoututieapp.model.bmob.bean.User;

import java.util.Date;
import java.util.List;

public class AdvertisementRepository implements AdvertisementModel<Advertisement> {
    /**
     * 分页查询广告
     */
    @Override
    public void queryPage(int page, int pageSize, FindListener<Advertisement> listener) {
        listener.onStart();
        BmobQuery<Advertisement> query = new BmobQuery<>();
        // The page argument goes straight into setSkip, so it counts rows, not pages: page 20 with
        // pageSize 10 returns rows 21 to 30.
        query.setSkip(page);
        query.setLimit(pageSize);
        // Including ticket fills each advertisement's ticket pointer, which DetailTicketsQuery
        // later reads through getTicket.
        query.include("ticket");
        // Rows are dropped only when isDel is true.
        query.addWhereNotEqualTo("isDel", true);
        query.findObjects(App.getInstance().getContext(), new AdFindListener(this,listener));
    }

    /**
     * 获取相关广告列表
     */
    @Override
    public void queryAdvertisement(Advertisement advertisement, FindListener<Advertisement> listener) {
        listener.onStart();
        List<String> relatedAds = advertisement.getRelatedADs();
        BmobQuery<Advertisement> query = new BmobQuery<>();
        // Matches advertisements whose objectId appears in this ad's relatedADs list.
        query.addWhereContainedIn("objectId", relatedAds);
        query.findObjects(App.getInstance().getContext(), new AdRelatedFindListener(this,listener));
    }

    /*/领取卡卷*/
    @Override
    public void submitTickets(List<DetailTickets> list, Advertisement advertisement, User user, UpdateListener listener)
    {
        listener.onStart();
        //将广告的价值累加到用户的总金额
        Integer totalMoney = advertisement.getMoney() != null ? Integer.valueOf(user.getTotalMoney() + advertisement.getMoney()) : user.getTotalMoney();
        //将广告总的阅读次数加1
        int readCount = (advertisement.getReadCount() == null ? 0 : advertisement.getReadCount()) + 1;
        // A fresh object carrying only the new count is updated by the advertisement's objectId.
        Advertisement ad = new Advertisement();
        ad.setReadCount(readCount);
        ad.update(CONTEXT, advertisement.getObjectId(), new ReadCountUpdateListener(this,list ,advertisement ,user ,totalMoney ,listener));
    }
    /**
     * 保存广告阅览记录
     */
    void saveReadRecord(Advertisement advertisement, User user, DetailTickets detailTickets, SaveListener listener) {
        ReadADRecord record = new ReadADRecord();
        record.setAdvertisement(advertisement);
        record.setUser(user);
        record.setReadTime(new BmobDate(new Date()));//用户阅览的时间
        //如果不为空，则表明用户领取了卡券
        if (detailTickets != null) record.setDetailTicket(detailTickets);
        record.save(CONTEXT, new ReadRecordSaveListener(this,advertisement ,user ,listener));
    }


    /**
     * 更新用户的总金额
     *
     * @param user          用户
     * @param totalMoney    总金额
     * @param advertisement 广告
     *
     * @param listener
     */
    void updateUserTotalMoney(User user, Integer totalMoney, Advertisement advertisement, UpdateListener listener) {
        // A new User holding only totalMoney is updated by the user's objectId, and
        // UserAdUpdateListener then goes on to the merchant credit.
        User userUpdate = new User();
        userUpdate.setTotalMoney(totalMoney);
        userUpdate.update(CONTEXT, user.getObjectId(), new UserAdUpdateListener(this,user ,advertisement ,listener));

    }


}
