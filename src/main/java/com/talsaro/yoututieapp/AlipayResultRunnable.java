/*
 * Turns the raw string returned by the Alipay SDK into an outcome for the user. PayResult parses
 * it, and resultStatus decides between three results: the order is marked paid, a toast says the
 * result is still being confirmed, or a failure toast is shown.
 */
package com.talsaro.yoututieapp;

import android.text.TextUtils;

import com.talsaro.yoututieapp.alipay.PayResult;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ToastUtils;

/**
 * 支付宝支付结果线程
 */
class AlipayResultRunnable implements Runnable {
    final PayRunnable payRunnable;
    final String resultString;

    /**
     * 构造函数
     *
     * @param payRunnable 支付线程
     * @param result 支付宝返回结果
     */
    AlipayResultRunnable(PayRunnable payRunnable, String result) {
        this.payRunnable = payRunnable;
        this.resultString = result;
    }

    @Override
    public void run() {
        PayResult result = new PayResult(resultString);
        result.parseResult();
        String resultStatus = result.getResultStatus();
        // 判断resultStatus 为“9000”则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            payRunnable.payActivity.markOrderPaid();
        } else {
            // Status 8000 is kept apart from failure: the user is told the result is still being
            // confirmed, and the order is not marked paid.
            if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtils.showLong(payRunnable.payActivity.context, "支付结果确认中");
            } else {
                Logger.error("resultStatus-------------->>" + resultStatus);
                // 其它值判定为支付失败
                ToastUtils.showLong(payRunnable.payActivity.context, "支付失败");
            }
        }
    }
}
