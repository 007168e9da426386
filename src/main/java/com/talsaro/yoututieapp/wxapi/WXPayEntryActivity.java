package com.talsaro.yoututieapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat calls this back with a payment's result; it passes the result code on to PayActivity as
 * the "action_notify_wx_pay_succeed_client" broadcast (key_int: 0 paid, -1 failed, -2 cancelled)
 * and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent result = new Intent("action_notify_wx_pay_succeed_client");
        result.setPackage(getPackageName());
        result.putExtra("key_int", resp.errCode);
        sendBroadcast(result);
        finish();
    }
}
