/*
 * Sends JSON actions to the push-and-pay server on a background executor and hands the answers
 * back on the main thread. fetchToken is a one-shot static call that turns the answer into success
 * or failure. An instance holds the token for pushes and the secret key and callback for payment
 * requests; a value not yet set is left out of the request, and with no pay callback nothing is
 * reported. Every request goes through request(), which calls onStart synchronously, then posts
 * onResponse or onError, then onFinish.
 */
package com.talsaro.yoututieapp.util;

import android.os.Handler;
import android.os.Looper;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.app.AppConfig;
import com.talsaro.yoututieapp.model.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Client of the app's push-and-pay server (address: AppConfig.PUSH_SERVER_URL).
 * A request is a JSON POST whose "action" names it; the answer is
 * {"state":{"code":"2000000"},"data":{...}}. Actions: 1 push token, 2 push to a user,
 * 3 Alipay parameters, 4 WeChat prepay order, 5 WeChat parameters. Requests run on App's
 * executor; callbacks come on the main thread.
 */
public class PushSender {

    /**
     * The state code the server gives for success; compared as a string.
     */
    public static final String SUCCESS = "2000000";

    /**
     * Bound to the main looper so every callback runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String token;
    private String secretKey;
    private PushSenderCallback payCallback;

    public interface PushSenderCallback {
        void onStart();

        /** code is the action asked for, json the server's whole answer. */
        void onResponse(int code, String json);

        void onError(Exception e);

        void onFinish();
    }

    /**
     * Gets the token the server wants with a push: onSuccess(token), or onFailure(code, answer).
     */
    public static void fetchToken(final BaseModel.ActionCallback callback) {
        // Uses a throwaway instance, since action 1 needs no token or key.
        new PushSender().request(1, new JSONObject(), new PushSenderCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onResponse(int code, String json) {
                try {
                    JSONObject answer = new JSONObject(json);
                    // Any state other than SUCCESS is parsed as an int for onFailure, with the raw
                    // answer as message.
                    String state = answer.getJSONObject("state").getString("code");
                    if (SUCCESS.equals(state)) {
                        callback.onSuccess(answer.getJSONObject("data").getString("token"));
                    } else {
                        callback.onFailure(Integer.parseInt(state), json);
                    }
                } catch (JSONException e) {
                    // Calls this listener's own onError, so a malformed answer reaches the caller
                    // as onFailure(-1, message).
                    onError(e);
                }
            }

            @Override
            public void onError(Exception e) {
                // -1 marks a transport or parse failure, as opposed to a server state code.
                callback.onFailure(-1, e.getMessage());
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    /** The token from fetchToken, sent with each push. */
    public void setToken(String token) {
        this.token = token;
    }

    /** The key the server gave with the pay parameters; a prepay request carries it. */
    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setPayCallback(PushSenderCallback callback) {
        this.payCallback = callback;
    }

    /** Pushes a notice to the user targetUserId; type tells the receiving screens what changed. */
    public void send(String title, String content, String targetUserId, int type, String extra, String senderId) {
        try {
            JSONObject push = new JSONObject().put("token", token).put("title", title).put("content", content)
                    .put("target", targetUserId).put("type", type).put("extra", extra).put("senderId", senderId);
            // No callback: the push outcome is only logged.
            request(2, push, null);
        } catch (JSONException e) {
            Logger.error("push not sent: " + e);
        }
    }

    public void payByAlipay() {
        request(3, new JSONObject(), payCallback);
    }

    public void payByWechat() {
        request(5, new JSONObject(), payCallback);
    }

    /** Asks for a WeChat prepay order from the named fields of params. */
    public void requestPrepay(JSONObject params, String[] keys) {
        try {
            JSONObject order = new JSONObject().put("secretKey", secretKey);
            for (String key : keys) {
                // opt gives null for a missing field and put with null removes the key, so absent
                // fields are left out of the order.
                order.put(key, params.opt(key));
            }
            request(4, order, payCallback);
        } catch (JSONException e) {
            // Here payCallback hears of the error directly, without onStart or onFinish.
            payCallback.onError(e);
        }
    }

    /**
     * callback may be null; the request then still runs and only logs.
     */
    private void request(final int action, final JSONObject body, final PushSenderCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        App.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Adds the action to the caller's body object itself before serialising it.
                    final String answer = post(body.put("action", action).toString());
                    Logger.debug("push server action " + action + ": " + answer);
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(action, answer);
                            }
                        });
                    }
                } catch (IOException | JSONException e) {
                    // Both failure kinds go to onError; onFinish below is posted either way, and
                    // posts on one handler run in order, so it always comes last.
                    Logger.error("push server action " + action + ": " + e);
                    if (callback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                }
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFinish();
                        }
                    });
                }
            }
        });
    }

    private static String post(String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.PUSH_SERVER_URL).openConnection();
        try {
            // setDoOutput makes the connection a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // The whole answer body is read as UTF-8; an HTTP error status makes getInputStream
            // throw, which reaches onError.
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // Disconnects whether the exchange worked or threw.
            connection.disconnect();
        }
    }
}
