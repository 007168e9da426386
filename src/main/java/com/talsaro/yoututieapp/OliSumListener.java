/*
 * Second step of the totals chain. It reads the first _sumMoney total (queried with flag true)
 * and, if present, starts the second query with flag false, handing the first total on to
 * OliCollectSumListener for display.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindStatisticsListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.MoneyModel;

import org.json.JSONArray;
import org.json.JSONException;

class OliSumListener extends FindStatisticsListener {
    final OliDetailListener parentListener;

    /**
     * 构造函数
     * @param oliDetailListener 分页查询回调
     */
    OliSumListener(OliDetailListener oliDetailListener) {
        this.parentListener = oliDetailListener;
    }

    /**
     * 统计成功后再进行第二次统计
     *
     * @param object 统计结果
     */
    @Override
    public void onSuccess(Object object) {
        JSONArray array = (JSONArray)object;
        if (array != null) {
            try {
                int sumMoney = array.getJSONObject(0).getInt("_sumMoney");
                MoneyModel.getInstance().sumMoney(App.getInstance().getCurrentUser().getObjectId(),
                        false, new OliCollectSumListener(this, sumMoney));
            } catch (JSONException e) {
                // When the first total cannot be read, the chain stops here, so this path must
                // call onFinish itself. An empty array also lands here, because getJSONObject(0)
                // throws.
                parentListener.listener.onFinish();
            }
        } else {
            parentListener.listener.onFinish();
        }
    }

    /**
     * 回调失败事件
     *
     * @param i 错误码
     * @param s 错误说明
     */
    @Override
    public void onFailure(int i, String s) {
        parentListener.listener.onError(i, s);
        parentListener.listener.onFinish();
    }
}
