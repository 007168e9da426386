/*
 * Pull-to-refresh handler for the feedback screen; each swipe asks FeedbackActivity to sync its
 * conversation, and FeedbackSyncListener.onReceiveDevReply stops the spinner.
 */
package com.talsaro.yoututieapp;

import android.support.v4.widget.SwipeRefreshLayout;

class FeedbackRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FeedbackActivity activity;

    FeedbackRefreshListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.syncConversation();
    }
}
