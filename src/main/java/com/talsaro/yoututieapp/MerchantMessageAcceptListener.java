/*
 * Accept button for a message on the merchant detail screen: it stores reply state 1 on the
 * activity, then asks MessageModel to set that message's state to 1. The result goes to the
 * activity's messageUpdateListener.
 */
package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.model.MessageModel;
import com.talsaro.yoututieapp.model.bmob.bean.Messages;

class MerchantMessageAcceptListener implements View.OnClickListener {

    final MerchantDetailActivity activity;

    final Messages messages;

    MerchantMessageAcceptListener(MerchantDetailActivity activity, Messages messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public void onClick(View view) {
        // replyState is set before the request because a single listener,
        // activity.messageUpdateListener, serves both accept and reject.
        activity.replyState = 1;
        MessageModel.getInstance().updateState(messages.getObjectId(), 1,
                activity.messageUpdateListener);
    }
}
