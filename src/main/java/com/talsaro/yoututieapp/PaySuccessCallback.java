/*
 * Once a token has been fetched after payment, pushes a payment-succeeded notice to the merchant's
 * user, with the payer's nickname in the message. Start, failure and finish do nothing.
 */
package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.PayModel;
import com.talsaro.yoututieapp.util.PushSender;

class PaySuccessCallback implements PayModel.ActionCallback {
    final PayUpdateListener updateListener;

    PaySuccessCallback(PayUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * 回调开始
     */
    @Override
    public void onStart() {
    }

    /**
     * 回调成功
     * @param token token
     */
    @Override
    public void onSuccess(String token) {
        PushSender sender = new PushSender();
        sender.setToken(token);
        // The title and content come from string resources, with the content formatted with the
        // current user's nickname. The recipient is the objectId of the user behind the order's
        // merchant.
        sender.send(updateListener.payActivity.getString(R.string.str_push_pay_succeed_title),
                String.format(updateListener.payActivity.getString(R.string.str_push_pay_succeed_content),
                        App.getInstance().getCurrentUser().getNickname()),
                updateListener.payActivity.order.getMerchant().getUser().getObjectId(),
                2, "","");
    }

    /**
     * 回调失败
     * @param code 错误码
     * @param message 错误说明
     */
    @Override
    public void onFailure(int code, String message) {
    }

    /**
     * 回调结束
     */
    @Override
    public void onFinish() {
    }
}
