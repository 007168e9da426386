/*
 * Last step of the statistics chain started by OliDetailListener. It reads the second _sumMoney
 * total, shows the first total in collectedText and this one in exchangeText, and closes the chain
 * by calling onFinish on the loader's listener in each of its branches.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindStatisticsListener;

import com.talsaro.yoututieapp.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;

class OliCollectSumListener extends FindStatisticsListener {
    final OliSumListener parentListener;
    final int sumMoney;

    /**
     * 构造函数
     * @param oliSumListener 第一次统计回调
     * @param sumMoney       金币数目
     */
    OliCollectSumListener(OliSumListener oliSumListener, int sumMoney) {
        this.parentListener = oliSumListener;
        this.sumMoney = sumMoney;
    }

    /**
     * 回调成功事件
     *
     * @param object 统计结果
     */
    @Override
    public void onSuccess(Object object) {
        JSONArray array = (JSONArray)object;
        if (array != null) {
            try {
                // getJSONObject(0) throws JSONException on an empty array, so a result with no
                // rows goes to the catch, which finishes without updating either text.
                int exchangeCount = array.getJSONObject(0).getInt("_sumMoney");
                parentListener.parentListener.callback.oliDetailActivity.collectedText.setText("" + sumMoney);
                parentListener.parentListener.callback.oliDetailActivity.exchangeText.setText("" + exchangeCount);
                parentListener.parentListener.listener.onFinish();
            } catch (JSONException e) {
                parentListener.parentListener.listener.onFinish();
            }
        } else {
            Logger.info("countTotalCollectOli 查询出错...");
            parentListener.parentListener.listener.onFinish();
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
        // The error is reported first and followed by onFinish, as in the earlier steps of the
        // chain.
        parentListener.parentListener.listener.onError(i, s);
        parentListener.parentListener.listener.onFinish();
    }
}
