/*
 * Send button on the feedback screen: it reads and clears the input, and for non-empty text adds
 * it as a user reply, refreshes the list through the handler, and then syncs the conversation.
 */
package com.talsaro.yoututieapp;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

class FeedbackSendClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackSendClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String content = activity.sendContent.getText().toString();
        // The field is cleared whatever it held; text made only of spaces is not empty to
        // TextUtils.isEmpty, so it is sent.
        activity.sendContent.getEditableText().clear();

        if (!TextUtils.isEmpty(content)) {
            activity.conversation.addUserReply(content);
            activity.handler.sendMessage(new Message());
            activity.syncConversation();
        }
    }
}
