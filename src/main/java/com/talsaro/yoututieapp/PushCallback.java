/*
 * Sends the new-order push to the merchant once a push token is received, using the order form's
 * title and message strings and the merchant user's object id. Start, finish and token errors do
 * nothing.
 */
package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.callback.ActionCallback;
import com.talsaro.yoututieapp.util.PushSender;

class PushCallback implements ActionCallback
{
    final OrderSaveListener listener;


    PushCallback(OrderSaveListener listener) {this.listener = listener;}

    @Override
    public void onStart() { }

    @Override
    public void onFinish() { }

    @Override
    public void onTokenReceived(String token)
    {
        User merch = listener.listener.activity.merchant.getUser();
        // 给商家发推送
        if (merch != null)
        {
            // Reached only when the merchant has a user; otherwise the order stays saved with no
            // notification and no message.
            PushSender pushSender = new PushSender();
            pushSender.setToken(token);
            pushSender.send(listener.listener.activity.getString(R.string.str_push_down_order_title), listener.listener.activity.getString(R.string.str_push_down_order_message), merch.getObjectId(), 1, "", "");
        }
    }

    @Override
    public void onTokenError(int code, String msg) { }
}
