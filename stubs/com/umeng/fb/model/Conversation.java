// Stand-in for Umeng's feedback conversation, kept locally: the user's replies are kept in order;
// sync marks them sent and, on the main thread, reports them; no developer replies come, as there
// is no feedback server here.
package com.umeng.fb.model;

import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final List<Reply> replies = new ArrayList<>();

    public List<Reply> getReplyList() {
        return replies;
    }

    public void addUserReply(String content) {
        replies.add(new Reply(content, "user_reply", "sending"));
    }

    public void sync(final SyncListener listener) {
        final List<Reply> sent = new ArrayList<>();
        for (Reply reply : replies) {
            if (!"sent".equals(reply.status)) {
                reply.status = "sent";
                sent.add(reply);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onSendUserReply(sent);
            listener.onReceiveDevReply(new ArrayList<>());
        });
    }
}
