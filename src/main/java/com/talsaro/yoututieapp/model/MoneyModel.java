/*
 * Asset statistics on the Bmob backend. sumMoney totals the money field of one user's detail
 * records. countUsersBelow ranks a balance by chaining two user counts through UserCountCallback
 * and LowBalanceRatioCallback, which turn them into a percentage.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindStatisticsListener;

import com.talsaro.yoututieapp.model.bmob.bean.MoneyDetailRecord;
import com.talsaro.yoututieapp.model.bmob.bean.User;

public class MoneyModel implements AppConstants {

    private static MoneyModel instance = new MoneyModel();

    public static MoneyModel getInstance() {
        return instance;
    }

    /**
     * 获取当前总资产
     *
     * @param userId             用户ID
     * @param findStatisticsListener 数据回调函数
     */
    public void sumMoney(String userId, boolean isGood, FindStatisticsListener findStatisticsListener) {
        BmobQuery<MoneyDetailRecord> bmobQuery = new BmobQuery<>();
        BmobQuery<User> query = new BmobQuery<>();
        query.addWhereEqualTo("objectId", userId);
        bmobQuery.addWhereMatchesQuery("user", "_User", query);
        bmobQuery.sum(new String[]{"money"});
        // The filter excludes the value passed in: true sums only records whose isGood is not
        // true, and false sums only records whose isGood is not false.
        if (isGood) {
            bmobQuery.addWhereNotEqualTo("isGood", true);
        } else {
            bmobQuery.addWhereNotEqualTo("isGood", false);
        }
        // 进行统计
        bmobQuery.findStatistics(CONTEXT, MoneyDetailRecord.class, findStatisticsListener);
    }

    public void countUsersBelow(final int balance, final CountListener listener) {

        // This onStart is matched by one onFinish from whichever of the two count callbacks ends
        // the chain.
        listener.onStart();
        BmobQuery<User> bmobQuery = new BmobQuery<>();
        // 设置用户查询条件， 设置比我金额少的人数
        bmobQuery.addWhereLessThan("totalMoney", balance);
        // 统计用户
        bmobQuery.count(CONTEXT, User.class, new UserCountCallback(this,
            listener));
    }
}
