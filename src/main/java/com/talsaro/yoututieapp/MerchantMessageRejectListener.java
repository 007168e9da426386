/*
 * Reject counterpart of MerchantMessageAcceptListener: it sets replyState to 2 and requests state
 * 2 for the message. The result goes to the same activity.messageUpdateListener, so replyState is
 * what differs between the two outcomes.
 */
package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.model.MessageModel;
import com.talsaro.yoututieapp.model.bmob.bean.Messages;

class MerchantMessageRejectListener implements View.OnClickListener {

    final MerchantDetailActivity activity;

    final Messages messages;

    MerchantMessageRejectListener(MerchantDetailActivity activity, Messages messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public void onClick(View view) {
        activity.replyState = 2;
        MessageModel.getInstance().updateState(messages.getObjectId(), 2, activity.messageUpdateListener);
    }
}
