/*
 * Runs the Alipay payment for a signed order string and posts the raw result back through the
 * activity's handler, where AlipayResultRunnable interprets it.
 */
package com.talsaro.yoututieapp;

import com.alipay.sdk.app.PayTask;

/**
 * 支付线程
 */
class PayRunnable implements Runnable {
    final PayActivity payActivity;
    final String orderInfo;

    /**
     * 构造函数
     *
     * @param payActivity 支付页面
     * @param orderInfo 订单信息
     */
    PayRunnable(PayActivity payActivity, String orderInfo) {
        this.payActivity = payActivity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(payActivity);
        String result = alipay.pay(orderInfo, true);

        payActivity.handler.post(new AlipayResultRunnable(this, result));
    }
}
