// Stand-in for Alipay's payment task, a billing service: pay answers unpaid,
// "resultStatus={6001};memo={};result={}" (cancelled), unless a test has called
// setPaidForTesting(true); then "resultStatus={9000};memo={};result={<orderInfo>}" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** Tests only: whether later payments answer paid. */
    public static void setPaidForTesting(boolean answerPaid) {
        paid = answerPaid;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={};result={}";
    }
}
