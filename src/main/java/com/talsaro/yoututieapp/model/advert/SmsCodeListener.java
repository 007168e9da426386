/*
 * Handles the reply to a request for an SMS verification code. On success it shows a toast and
 * starts a countdown on the given button through PhoneUtil; on failure it shows a toast with the
 * exception text.
 */
package com.talsaro.yoututieapp.model.advert;

import android.app.Activity;
import android.graphics.Color;
import android.widget.Button;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.RequestSMSCodeListener;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.model.AppConstants;
import com.talsaro.yoututieapp.util.PhoneUtil;
import com.talsaro.yoututieapp.util.ToastUtils;

class SmsCodeListener extends RequestSMSCodeListener {
    final UserRepository owner;
    final Activity activity;
    final Button button;

    SmsCodeListener(UserRepository owner, Activity activity, Button button) {
        this.owner = owner;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void done(Integer smsId, BmobException e) {
        // A null exception means the request succeeded, and the countdown starts only then, so
        // this listener leaves the button alone after a failure.
        if (e == null) {
            ToastUtils.showShort(AppConstants.CONTEXT, "发送短信成功,请留意短信");
            PhoneUtil.startCountdown(activity, button, Color.parseColor("#ffffff"), R.color.grey938381, Color.parseColor("#ffffff"), R.color.yellowf0c008);
        } else {
            ToastUtils.showShort(AppConstants.CONTEXT, "发送短信失败:" + e.toString());
        }
    }
}
