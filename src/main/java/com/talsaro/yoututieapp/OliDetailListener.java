/*
 * Forwards each page of money detail records to the loader's listener. On the first load it then
 * chains OliSumListener and OliCollectSumListener to fetch two totals, and onFinish is held back
 * until that chain ends.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.MoneyModel;
import com.talsaro.yoututieapp.model.bmob.bean.MoneyDetailRecord;

import java.util.List;

/**
 * 查询明细侦听对象
 */
class OliDetailListener extends FindListener<MoneyDetailRecord> {
    final OliDetailCallback callback;
    final FindListener listener;

    /**
     * 构造函数
     * @param oliDetailCallback 明细回调
     * @param listener          回调函数
     */
    OliDetailListener(OliDetailCallback oliDetailCallback, FindListener listener) {
        this.callback = oliDetailCallback;
        this.listener = listener;
    }

    /**
     * 获取数据成功
     *
     * @param list 明细记录
     */
    @Override
    public void onSuccess(List<MoneyDetailRecord> list) {
        // The page is delivered before the totals are requested, so the rows do not wait on the
        // statistics.
        listener.onSuccess(list);
        // firstLoad is cleared before the statistic query, so later pages skip the totals and call
        // onFinish straight away.
        if (callback.oliDetailActivity.firstLoad) {
            callback.oliDetailActivity.firstLoad = false;
            MoneyModel.getInstance().sumMoney(App.getInstance().getCurrentUser().getObjectId(), true, new OliSumListener(this));
        } else {
            listener.onFinish();
        }
    }

    /**
     * 回调错误事件
     * @param i    错误码
     * @param s    错误说明
     */
    @Override
    public void onError(int i, String s) {
        listener.onError(i,s);
        listener.onFinish();
    }
}
