// Stand-in for Baidu push's receiver type, which the app's push receiver extends. It gets
// broadcasts of ACTION: extra "method" "bind" (with "error_code" and "channel_id") goes to onBind;
// any other, an incoming notice (extra "message", its JSON text), goes to onMessage.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.baidu.android.pushservice.action.RECEIVE";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("bind".equals(intent.getStringExtra("method"))) {
            onBind(context, intent.getIntExtra("error_code", -1), intent.getStringExtra("channel_id"));
        } else {
            onMessage(context, intent.getStringExtra("message"));
        }
    }

    public abstract void onBind(Context context, int errorCode, String channelId);

    public abstract void onMessage(Context context, String message);
}
