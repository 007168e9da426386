/*
 * Records goods exchanges for a user and pages through that user's past exchanges on the Bmob
 * backend, through an eagerly created shared instance. exchange builds one ExchangedRecord and
 * saves it, and ExchangeSaveCallback passes the generated record number back before success and
 * finish. queryExchanges filters records by the user pointer and relays them through
 * ExchangeQueryCallback. Both methods call the listener's onStart before any network work.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.ExchangedRecord;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.callback.SaveStringCallback;

import java.util.Date;

/**
 * 兑换处理类
 */

public class ExchangeModel implements AppConstants {

    private static ExchangeModel instance = new ExchangeModel();

    public static ExchangeModel getInstance() {
        return instance;
    }

    /**
     * 处理兑换
     *
     * @param count          兑换数量
     * @param goods          兑换商品
     * @param user           兑换用户
     * @param saveStringCallback 回调函数
     */
    public void exchange(
        int count,
        final Goods goods,
        User user,
        final SaveStringCallback saveStringCallback) {

        saveStringCallback.onStart();

        // The record number is the user's objectId followed by whole seconds since the epoch; for
        // example, objectId "abc" at 12345678 ms gives "abc12345". Two exchanges by one user
        // within the same second get the same number.
        final String recordNumber = user.getObjectId() + System.currentTimeMillis() / 1000;
        ExchangedRecord exchangedRecord = new ExchangedRecord();
        exchangedRecord.setCount(count);
        exchangedRecord.setGoods(goods);
        exchangedRecord.setUser(user);
        exchangedRecord.setRecordNumber(recordNumber);
        // 兑换总价
        exchangedRecord.setTotalMoney(goods.getMoney().intValue() * count);
        // 兑换时间
        exchangedRecord.setExchangedTime(new BmobDate(new Date()));
        // 1: 待领取
        exchangedRecord.setState(1);

        // 执行兑换信息的保存
        exchangedRecord.save(CONTEXT, new ExchangeSaveCallback(this, saveStringCallback, recordNumber));
    }

    /**
     * 查询兑换记录
     *
     * @param offset       偏移量
     * @param pageSize     查询数量
     * @param userId       用户
     * @param findListener 查询回调
     */
    public void queryExchanges(int offset, int pageSize, String userId, FindListener<ExchangedRecord> findListener) {
        findListener.onStart();
        BmobQuery<ExchangedRecord> query = new BmobQuery<>();
        BmobQuery<User> userBmobQuery = new BmobQuery<>();
        // 设置用户查询信息
        userBmobQuery.addWhereEqualTo("objectId", userId);
        // Matches records whose user pointer leads to the _User row found by the inner objectId
        // query.
        query.addWhereMatchesQuery("user", "_User", userBmobQuery);
        // 设置商品查询信息
        query.include("goods");
        // 设置查询信息
        query.setSkip(offset).setLimit(pageSize);
        // 设置排序
        query.order("-createdAt");
        // 商品的兑换信息
        query.findObjects(CONTEXT, new ExchangeQueryCallback(this, findListener));
    }
}
