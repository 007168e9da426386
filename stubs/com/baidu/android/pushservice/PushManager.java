// Stand-in for Baidu push's manager: startWork binds at once to a fixed local channel and tells the
// app's PushMessageReceiver (a broadcast of PushMessageReceiver.ACTION, "bind", error code 0);
// stopWork has nothing to stop. Pushes for the user go to the push-and-pay server stand-in, which
// records them.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("method", "bind").putExtra("error_code", 0).putExtra("channel_id", "standin-channel"));
    }

    public static void stopWork(Context context) {
    }
}
