package com.talsaro.yoututieapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.BaseModel;
import com.talsaro.yoututieapp.standin.PushPayServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushSenderTest {

    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        PushPayServer.start();
        PushPayServer.getPushes().clear();
    }

    @Test
    public void pushIsRecordedOnlyWithTheServersToken() throws Exception {
        new PushSender().send("t", "c", "merchant-user", 1, "", "");
        PushSender.fetchToken(new BaseModel.ActionCallback() {
            @Override public void onStart() { events.add("start"); }
            @Override public void onFinish() { events.add("finish"); }
            @Override public void onSuccess(String token) { events.add(token); }
            @Override public void onFailure(int code, String message) { events.add("failure"); }
        });
        settle();
        assertEquals(3, events.size());
        assertEquals("finish", events.get(2));
        assertEquals(0, PushPayServer.getPushes().size());

        PushSender sender = new PushSender();
        sender.setToken(events.get(1));
        sender.send("支付成功", "已付款", "merchant-user", 2, "", "me");
        settle();
        JSONObject push = PushPayServer.getPushes().get(0);
        assertEquals("支付成功 merchant-user 2 me", push.getString("title") + " " + push.getString("target")
                + " " + push.getInt("type") + " " + push.getString("senderId"));
    }

    @Test
    public void payParametersSignAndThePrepayOrderNeedsTheSecretKey() throws Exception {
        PushSender payManager = new PushSender();
        payManager.setPayCallback(new PushSender.PushSenderCallback() {
            @Override public void onStart() { }
            @Override public void onResponse(int code, String json) { events.add(code + " " + json); }
            @Override public void onError(Exception e) { events.add("error " + e); }
            @Override public void onFinish() { }
        });
        JSONObject order = new JSONObject().put("out_trade_no", "n1").put("total_fee", 100);
        String[] keys = {"out_trade_no", "total_fee"};
        payManager.payByAlipay();
        payManager.requestPrepay(order, keys);
        payManager.payByWechat();
        settle();
        String key = answer(0, 3, PushPayServer.SUCCESS).getString("alipayPrivateKeyPkcs8");
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key))));
        signature.update("partner".getBytes());
        assertTrue(signature.sign().length > 0);
        answer(1, 4, PushPayServer.REFUSED);

        payManager.setSecretKey(answer(2, 5, PushPayServer.SUCCESS).getString("secretKey"));
        payManager.requestPrepay(order, keys);
        settle();
        assertTrue(answer(3, 4, PushPayServer.SUCCESS).getString("prepay_id").length() > 0);
    }

    private JSONObject answer(int index, int code, String state) throws Exception {
        String[] event = events.get(index).split(" ", 2);
        assertEquals(String.valueOf(code), event[0]);
        JSONObject json = new JSONObject(event[1]);
        assertEquals(state, json.getJSONObject("state").getString("code"));
        return json.getJSONObject("data");
    }

    private static void settle() throws Exception {
        App.getInstance().getExecutor().submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
