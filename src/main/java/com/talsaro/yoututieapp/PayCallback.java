/*
 * Handles the server reply to a payment setup request; once state.code equals 2000000, the action
 * code chooses the next step. Code 3 signs an Alipay order string and starts the Alipay task, code
 * 4 launches WeChat Pay with the data object, and code 5 stores WeChat keys and then verifies
 * WeChat authorization. Any other state code, and any exception while parsing or signing, ends
 * with a toast.
 */
package com.talsaro.yoututieapp;

import android.text.TextUtils;

import com.talsaro.yoututieapp.alipay.RsaSigner;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.PushSender;
import com.talsaro.yoututieapp.util.ToastUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

class PayCallback implements PushSender.PushSenderCallback {
    final PayActivity payActivity;

    /**
     * 构造函数
     */
    PayCallback(PayActivity activity) {
        this.payActivity = activity;
    }

    /**
     * 当开始查询时
     */
    @Override
    public void onStart() {
    }

    /**
     * 当回调成功时
     * @param code 业务代码
     * @param result 结果
     */
    @Override
    public void onResponse(int code, String result) {
        // Progress is hidden first so it goes away on every outcome, including the exception path.
        payActivity.showProgress(false);
        Logger.error("action:" + code);
        try {
            JSONObject json = new JSONObject(result);
            JSONObject stateJ = json.getJSONObject("state");
            JSONObject dataJ = json.getJSONObject("data");
            String retCode = stateJ.getString("code");
            if("2000000".equals(retCode)) {
                if (code == 3) {
                    dataJ.getString("alipayPrivateKey");
                    String rsaKeyPay = dataJ.getString("alipayPrivateKeyPkcs8");
                    dataJ.getString("secretKey");
                    String partner = dataJ.getString("partner");
                    // partner goes into the order string built by the activity, which is then
                    // RSA-signed with the PKCS8 key from the same reply.
                    String orderInfo = payActivity.buildAlipayOrderInfo(partner);
                    String sign = RsaSigner.sign(orderInfo, rsaKeyPay);
                    sign = URLEncoder.encode(sign, "UTF-8");
                    if(!TextUtils.isEmpty(sign)) {
                        // The final string is the order info followed by
                        // &sign="..."&sign_type="RSA", with quoted values, and it is what
                        // startPayTask receives.
                        final String params = orderInfo + "&sign=\"" + sign
                                + "\"&" + "sign_type=\"RSA\"";
                        payActivity.startPayTask(params);
                    } else {
                        Logger.error("zfb sign error------------------------>>");
                    }
                } else if (code == 4) {
                    payActivity.launchWxPay(dataJ);
                } else if (code == 5) {
                    // Both keys are stored before verifyWeChatAuth is called. A missing wxpayKey
                    // or secretKey makes getString throw, which skips the verification and ends in
                    // the catch toast.
                    payActivity.partnerKey = dataJ.getString("wxpayKey");
                    payActivity.payManager.setSecretKey(dataJ.getString("secretKey"));
                    payActivity.verifyWeChatAuth();
                }
            } else {
                ToastUtils.showShort(payActivity.context,"request YD error acton:"+code);
            }
        } catch (Exception e) {
            // 处理例外..
            e.printStackTrace();
            ToastUtils.showShort(payActivity.context, "支付出现异常，请联系技术人员");
        }
    }

    /**
     * 当回调失败时
     * @param e 异常
     */
    @Override
    public void onError(Exception e) {
        payActivity.showProgress(false);
        if(e != null) ToastUtils.showLong(payActivity.context, e.getMessage());
    }

    /**
     * 当回调结束时
     */
    @Override
    public void onFinish() {
    }
}
