/*
 * Handles the count of unpaid orders for MainActivity. A positive count shows a prompt whose pay
 * button goes through OpenCarRecordClickListener to MyCarRecordActivity. Any successful count
 * clears shouldLoadData, while a failure sets it to true and logs the message.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.CountListener;

import com.talsaro.yoututieapp.util.Logger;

class UnpaidOrderCountListener extends CountListener {

    final MainActivity activity;

    UnpaidOrderCountListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int count) {
        // A count of zero shows no prompt but still clears shouldLoadData.
        if (count > 0) {
            activity.promptDialog.setMessage("您有未支付的订单");
            activity.tipDialog.setPositiveButton(R.string.str_go_pay, new OpenCarRecordClickListener(UnpaidOrderCountListener.this));
            activity.promptDialog.show();
        }
        activity.shouldLoadData = false;
    }

    @Override
    public void onFailure(int i, String s) {
        activity.shouldLoadData = true;
        Logger.debug("checkOutHasPayOrder-onFailure->" + s);
    }
}
