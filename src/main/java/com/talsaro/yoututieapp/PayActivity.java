/*
 * Shows an order's name and price and lets the user choose WeChat Pay (payWay 2, preselected) or
 * Alipay (payWay 1); the pay button hands the choice to a PushSender. For WeChat, methods here run
 * an OAuth check, build a prepay request from order and device fields, and send a signed PayReq to
 * the WeChat client. For Alipay, one method builds a quoted key=value order string and another
 * runs a PayRunnable on the app executor. A broadcast receiver, registered in onCreate and removed
 * in onDestroy, receives the WeChat result, and on success the order is marked paid on the server
 * with the chosen payWay.
 */
package com.talsaro.yoututieapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.crypto.Md5Utils;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.NetUtils;
import com.talsaro.yoututieapp.util.PushSender;
import com.talsaro.yoututieapp.util.ShareUtils;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.bmob.bean.Order;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付页面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order passed in the launching intent under key_bean; onCreate reads it before any view shows
     * its fields.
     */
    Order order;
    /**
     * 2 selects WeChat and 1 selects Alipay, matching the mapping in onClick.
     */
    private int payWay = 2;
    private CheckBox wechatCheckBox;
    private CheckBox alipayCheckBox;
    private TextView orderNameView;
    private TextView priceView;
    PushSender payManager;
    private IWXAPI wxApi;
    /**
     * Appended as key= at the end of the WeChat signing string.
     */
    String partnerKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HeadViewHelper headViewHelper = new HeadViewHelper();
        initContentView(headViewHelper.showPlainTitle("支付"), false, false, false, R.layout.activity_pay);

        // getExtras() must be non-null, so this activity has to be started with extras that carry
        // the order.
        order = (Order) getIntent().getExtras().getSerializable("key_bean");

        ShareUtils.configureWeChat(this);

        initViews();
        bindListeners();
        showOrderInfo();
        // Registered after the order is loaded, because the receiver calls markOrderPaid, which
        // reads the order's objectId.
        registerPayReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerPayReceiver; the null check there lets this run even if nothing was
        // registered.
        unregisterPayReceiver();
    }

    private void showOrderInfo() {
        orderNameView.setText(order.getMerchant().getName() + "服务费用");
        priceView.setText("￥ " + order.getPrice());
    }

    @Override
    protected void initViews() {
        payManager = new PushSender();

        wechatCheckBox = (CheckBox) findView(R.id.id_wechat_select);
        alipayCheckBox = (CheckBox) findView(R.id.id_zfb_select);

        orderNameView = (TextView) findView(R.id.id_order_name);
        priceView = (TextView) findView(R.id.id_consume_money);
    }

    @Override
    protected void bindListeners() {
        findView(R.id.id_wechat_pay_layout).setOnClickListener(this);
        findView(R.id.id_pay_zfb_layout).setOnClickListener(this);
        findView(R.id.id_btn_pay).setOnClickListener(this);

        // Set in onCreate, before any click can trigger payByWechat or payByAlipay.
        payManager.setPayCallback(new PayCallback(this));
    }

    /**
     * Runs a PayRunnable with the given order string on the app-wide executor, which keeps that
     * work off the main thread.
     */
    void startPayTask(final String orderInfo) {
        Runnable payRunnable = new PayRunnable(this, orderInfo);

        App.getInstance().getExecutor().execute(payRunnable);
    }

    /**
     * Sends a partial Order that holds only payWay and state 4 and applies it to the existing
     * record by objectId; PayUpdateListener receives the outcome.
     */
    final void markOrderPaid() {
        Order updateOrder = new Order();
        updateOrder.setPayWay(payWay);
        updateOrder.setState(4);
        updateOrder.update(context, order.getObjectId(), new PayUpdateListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_wechat_pay_layout:
                // The guard skips redundant updates, and the code keeps the two check boxes
                // mutually exclusive by setting both.
                if (payWay != 2) {
                    payWay = 2;
                    wechatCheckBox.setChecked(true);
                    alipayCheckBox.setChecked(false);
                }
                break;
            case R.id.id_pay_zfb_layout:
                if (payWay != 1) {
                    payWay = 1;
                    wechatCheckBox.setChecked(false);
                    alipayCheckBox.setChecked(true);
                }
                break;
            case R.id.id_btn_pay:
                // Any payWay other than 1 or 2 does nothing.
                if (payWay == 2) {
                    payManager.payByWechat();
                } else if (payWay == 1) {
                    payManager.payByAlipay();
                }
                break;
        }
    }

    /**
     * Shows progress first, then starts a WeChat OAuth check through the UMeng social service;
     * PayAuthListener receives the outcome.
     */
    final void verifyWeChatAuth() {
        showProgress(true);
        UMServiceFactory.getUMSocialService("com.umeng.share").doOauthVerify(this, SHARE_MEDIA.WEIXIN, new PayAuthListener(this));
    }

    /**
     * Builds the prepay request: the JSON holds eight fields, and keys lists their names in
     * insertion order; both are handed to requestPrepay.
     */
    void requestWxPrepayOrder(String openId) {
        String[] keys = new String[8];
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            keys[0] = "total_fee";
            // Converts yuan to integer fen, for example 12.5 becomes 1250; rounding makes a
            // product just below a whole number go up instead of being cut down by the cast.
            totalFee = (int) Math.round(order.getPrice() * 100.0);
            jsonObject.put(keys[0], totalFee);

            keys[1] = "device_info";
            String macAddress2 = getMacAddress2();
            Logger.debug(macAddress2);

            jsonObject.put(keys[1], macAddress2);
            keys[2] = "spbill_create_ip";
            String ip = NetUtils.getIpAddress(context);
            Logger.debug("ip = " + ip);
            jsonObject.put(keys[2], ip);
            keys[3] = "body";
            jsonObject.put(keys[3], order.getMerchant().getName() + "服务费用");
            keys[4] = "product_id";
            jsonObject.put(keys[4], order.getObjectId());
            keys[5] = "out_trade_no";
            jsonObject.put(keys[5], order.getOrderNumber());

            keys[6] = "openId";
            jsonObject.put(keys[6], openId);
            keys[7] = "notify_url";
            jsonObject.put(keys[7], "http://pay.example/wxPay/Notify");

            payManager.requestPrepay(jsonObject, keys);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the prepay result into a PayReq: appid, mch_id and prepay_id come from the result, the
     * nonce and timestamp are made here, and the sign covers all six fields.
     */
    void launchWxPay(org.json.JSONObject result) {
        try {
            PayReq request = new PayReq();
            request.appId = result.getString("appid");
            request.partnerId = result.getString("mch_id");
            request.prepayId = result.getString("prepay_id");
            request.packageValue = "Sign=WXPay";
            request.nonceStr = generateNonceStr();
            // Seconds since the epoch as a string; for example, 1700000000123 ms becomes
            // "1700000000".
            request.timeStamp = System.currentTimeMillis() / 1000 + "";

            // The pairs are added in ascending name order because signWxParams joins them as given
            // and does not sort them.
            List<NameValuePair> signParams = new LinkedList<>();
            signParams.add(new BasicNameValuePair("appid", request.appId));
            signParams.add(new BasicNameValuePair("noncestr", request.nonceStr));
            signParams.add(new BasicNameValuePair("package", request.packageValue));
            signParams.add(new BasicNameValuePair("partnerid", request.partnerId));
            signParams.add(new BasicNameValuePair("prepayid", request.prepayId));
            signParams.add(new BasicNameValuePair("timestamp", request.timeStamp));

            request.sign = signWxParams(signParams);

            // Created on each launch; registerApp must succeed before sendReq, otherwise only an
            // error is logged and no payment starts.
            wxApi = WXAPIFactory.createWXAPI(this, null);

            if (wxApi.registerApp("YOUR_WECHAT_APP_ID")) {
                Logger.debug("准备微信支付");
                boolean result2 = wxApi.sendReq(request);
                Logger.debug("result" + result2);
            } else {
                Logger.error("绑定支付失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the pairs as name=value& in list order, appends key=partnerKey, and returns the
     * uppercase MD5 hex; for pairs a=1 and b=2 and key K, the hashed input is a=1&b=2&key=K.
     */
    private String signWxParams(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(partnerKey);

        String appSign = Md5Utils.md5Hex(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    private String generateNonceStr() {
        Random random = new Random();
        // The nonce is the MD5 hex of a random integer from 0 to 9999.
        return Md5Utils.md5Hex(String.valueOf(random.nextInt(10000)).getBytes());
    }

    /**
     * Reads the MAC address of the current Wi-Fi connection, which is sent as device_info in the
     * prepay request.
     */
    private String getMacAddress2() {
        WifiManager manager;
        manager = (WifiManager) getSystemService(WIFI_SERVICE);
        WifiInfo info = manager.getConnectionInfo();
        String macString = info.getMacAddress();
        return macString;
    }

    /**
     * Builds the Alipay order string as key="value" pairs joined by &. The partner is used for
     * both partner and seller_id, and the price is passed in yuan unchanged, unlike the fen value
     * sent for WeChat; for example, 12.5 appears as total_fee="12.5".
     */
    String buildAlipayOrderInfo(String partner) {
        String infoString = "partner=" + "\"" + partner + "\"";
        infoString += "&seller_id=" + "\"" + partner + "\"";
        infoString += "&out_trade_no=" + "\"" + order.getOrderNumber() + "\"";
        infoString += "&subject=" + "\"" + order.getMerchant().getName() + "服务费用" + "\"";
        infoString += "&body=" + "\"" + order.getMerchant().getName() + "服务费用" + "\"";
        infoString += "&total_fee=" + "\"" + order.getPrice() + "\"";
        String notifyUrl = "http://pay.example/AlipayPay/Notify";
        Logger.debug("notifyUrl:" + notifyUrl);
        infoString += "&notify_url=" + "\"" + notifyUrl + "\"";
        infoString += "&service=\"mobile.securitypay.pay\"";
        infoString += "&payment_type=\"1\"";
        infoString += "&_input_charset=\"utf-8\"";
        // 超时关闭该订单
        infoString += "&it_b_pay=\"30m\"";
        // 支付成功跳转
        infoString += "&return_url=\"m.alipay.com\"";

        return infoString;
    }

    private void registerPayReceiver() {
        payResultReceiver = new PayResultReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_notify_wx_pay_succeed_client");
        // On API 33 and up, the not-exported flag keeps the receiver private to the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Only senders holding this signature permission, i.e. this app, reach the receiver.
            registerReceiver(payResultReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    private void unregisterPayReceiver() {
        // Nulling the field stops a second call from unregistering the same receiver again, which
        // would throw.
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
            payResultReceiver = null;
        }
    }

    private PayResultReceiver payResultReceiver;
    private int totalFee;

    /**
     * Receives the WeChat payment result broadcast and reads its code from key_int.
     */
    private class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to -2 and is treated as a cancellation; -1 is reported as
            // an error, and every other value counts as success.
            int payResult = intent.getIntExtra("key_int", -2);
            if (payResult == -2) {//客户端取消支付
                ToastUtils.showShort(context, "已取消支付");
                return;
            }
            if (payResult == -1) {
                ToastUtils.showShort(context, "支付出现异常，请联系技术人员");
                return;
            }
            markOrderPaid();
        }
    }
}
