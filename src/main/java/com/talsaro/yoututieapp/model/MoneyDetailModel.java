/*
 * Saves and pages a user's asset-detail records on the Bmob backend. The single instance lives in
 * a holder class. queryRecords filters by the user pointer and relays results through
 * MoneyDetailQueryCallback, while saveRecord hands the caller's listener to save directly.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import com.talsaro.yoututieapp.model.bmob.bean.MoneyDetailRecord;
import com.talsaro.yoututieapp.model.bmob.bean.User;

public class MoneyDetailModel implements AppConstants {

    private MoneyDetailModel() {

    }

    public static MoneyDetailModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 保存资产记录
     *
     * @param moneyDetailRecord 资产记录
     * @param saveListener      回调函数
     */
    public void saveRecord(MoneyDetailRecord moneyDetailRecord, SaveListener saveListener) {
        // Unlike queryRecords, this calls no onStart, so the listener sees only what save reports.
        moneyDetailRecord.save(CONTEXT, saveListener);
    }

    /**
     * 查询资产明细记录
     *
     * @param offset       忽略的页面数
     * @param pageSize     页面数量
     * @param userId       用户id
     * @param findListener 回调函数
     */

    public void queryRecords(int offset, int pageSize, String userId, FindListener<MoneyDetailRecord> findListener) {
        findListener.onStart();
        // 查询资无明细的
        BmobQuery<MoneyDetailRecord> moneyDetailBmobQuery = new BmobQuery<>();
        // 查询条件为当前用户
        BmobQuery<User> query = new BmobQuery<>();
        query.addWhereEqualTo("objectId", userId);
        // Records match when their user pointer leads to the _User row with this objectId. Offset
        // is a record count given to setSkip: offset 20 with pageSize 10 yields the 21st to 30th
        // newest records.
        moneyDetailBmobQuery.addWhereMatchesQuery("user", "_User", query);
        // 设置排序
        moneyDetailBmobQuery.order("-createdAt");
        // 设置查询的数据信息
        moneyDetailBmobQuery.setSkip(offset);
        // 设置查询数量
        moneyDetailBmobQuery.setLimit(pageSize);
        // 获取所有资产信息记录
        moneyDetailBmobQuery.findObjects(CONTEXT, new MoneyDetailQueryCallback(this, findListener));
    }

    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first loaded, which happens on the first getInstance
         * call.
         */
        private static MoneyDetailModel INSTANCE = new MoneyDetailModel();
    }
}
