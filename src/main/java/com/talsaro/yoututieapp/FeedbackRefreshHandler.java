/*
 * Handler that redraws FeedbackActivity's list by notifying its adapter whenever any message
 * arrives; the content of the message is ignored.
 */
package com.talsaro.yoututieapp;

import android.os.Handler;
import android.os.Message;

class FeedbackRefreshHandler extends Handler {

    final FeedbackActivity activity;

    FeedbackRefreshHandler(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // FeedbackSendClickListener and FeedbackSyncListener trigger this redraw by sending an
        // empty Message.
        activity.adapter.notifyDataSetChanged();
    }
}
