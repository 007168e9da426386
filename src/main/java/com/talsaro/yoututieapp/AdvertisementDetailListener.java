package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.ReadADRecord;
import com.talsaro.yoututieapp.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告详情查询优惠券回调接口
 */
class AdvertisementDetailListener extends FindListener<ReadADRecord> {
    final AdvertisementDetailActivity advertisementDetailActivity;

    /**
     * 构造函数
     * @param advertisementDetailActivity 优惠详情活动
     */
    AdvertisementDetailListener(AdvertisementDetailActivity advertisementDetailActivity) {
        this.advertisementDetailActivity = advertisementDetailActivity;
    }

    /**
     * 查询优惠券成功
     * @param records 优惠券广告
     */
    @Override
    public void onSuccess(List<ReadADRecord> records) {
        // The user's own coupons replace the unused ones showAwardInfo kept.
        advertisementDetailActivity.tickets = new ArrayList<>();
        Logger.info("findCouponByAdvertisement-success:"+records.toString());
        for(ReadADRecord record : records) {
            advertisementDetailActivity.tickets.add(record.getDetailTicket());
        }
    }

    /**
     * 查询失败
     *
     * @param code 错误码
     * @param msg 错误说明
     */
    @Override
    public void onError(int code, String msg) {
        advertisementDetailActivity.showError(code);
    }
}
