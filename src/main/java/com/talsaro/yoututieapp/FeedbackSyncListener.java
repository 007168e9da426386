/*
 * Receives the result of a feedback sync: when developer replies arrive, it stops the
 * pull-to-refresh spinner and posts an empty message so FeedbackRefreshHandler redraws the list.
 * Sent user replies are ignored.
 */
package com.talsaro.yoututieapp;

import android.os.Message;

import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;

import java.util.List;

class FeedbackSyncListener implements SyncListener {

    final FeedbackActivity activity;

    FeedbackSyncListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendUserReply(List<Reply> list) {

    }

    @Override
    public void onReceiveDevReply(List<Reply> list) {
        activity.refreshLayout.setRefreshing(false);
        activity.handler.sendMessage(new Message());
        if (null != list && list.size() < 1) {
        }
    }
}
