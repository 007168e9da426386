/*
 * Reacts to the order update after payment. On success it starts notifying the merchant, flags App
 * for refresh and opens the evaluation page for the paid order. On failure it shows the error
 * code.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.util.IntentUtils;

class PayUpdateListener extends UpdateListener {
    final PayActivity payActivity;

    /**
     * 构造函数
     * @param payActivity 支付页面
     */
    PayUpdateListener(PayActivity payActivity) {
        this.payActivity = payActivity;
    }

    /**
     * 回调成功事件
     */
    @Override
    public void onSuccess() {
        // The push is sent from PaySuccessCallback once a token arrives; nothing in this method
        // waits for it.
        App.getInstance().fetchToken(new PaySuccessCallback(this));
        App.getInstance().needRefresh = true;
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_bean", payActivity.order);
        bundle.putSerializable("key_action", 1);
        IntentUtils.startActivity(payActivity.activity, ServiceEvaluateActivity.class, bundle);
    }

    /**
     * 回调失败事件
     * @param i 错误码
     * @param s 错误说明
     */
    @Override
    public void onFailure(int i, String s) {
        payActivity.showError(i);
    }
}
