package com.talsaro.yoututieapp.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.talsaro.yoututieapp.bean.SerializableMap;
import com.talsaro.yoututieapp.util.ActivityStack;
import com.talsaro.yoututieapp.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's push receiver. A bind result goes to MainActivity as the
 * "action_notify_db_push_bind_client" broadcast (key_bean: channelId, errorCode); an incoming
 * notice, the JSON the push server was given (title, content, type, extra, senderId), goes to the
 * current activity's onNotify(type, its fields, the JSON).
 */
public class PushReceiver extends PushMessageReceiver {

    @Override
    public void onBind(Context context, int errorCode, String channelId) {
        Map<String, Object> info = new HashMap<>();
        info.put("channelId", channelId);
        info.put("errorCode", errorCode);
        Intent intent = new Intent("action_notify_db_push_bind_client");
        intent.setPackage(context.getPackageName());
        intent.putExtra("key_bean", new SerializableMap(info));
        context.sendBroadcast(intent);
    }

    @Override
    public void onMessage(Context context, String message) {
        Activity current = ActivityStack.getInstance().getCurrentActivity();
        if (!(current instanceof BaseActivity)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            Map<String, Object> params = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.get(key));
            }
            ((BaseActivity) current).onNotify(json.optInt("type"), params, json);
        } catch (JSONException e) {
            Logger.error("push notice unreadable: " + message);
        }
    }
}
