/*
 * Drives the pay screen for an unpaid order (state 5) through both pay ways. The set-up starts the
 * push/pay server, clears its pushes, signs in and opens the screen. PayTask and WXAPIFactory have
 * static switches that decide whether a payment answers as paid, and the tear-down turns both off
 * again. Results are read from the stored order, the recorded pushes, the latest toast and the
 * next started screen.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.fetch;
import static com.talsaro.yoututieapp.Screens.idle;
import static com.talsaro.yoututieapp.Screens.login;
import static com.talsaro.yoututieapp.Screens.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.standin.PushPayServer;
import com.talsaro.yoututieapp.util.PushSender;
import com.talsaro.yoututieapp.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying an order by Alipay and by WeChat, and the pay results' branches. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    private Order order;
    private PayActivity pay;

    @Before
    public void openPay() throws Exception {
        PushPayServer.start();
        PushPayServer.getPushes().clear();
        login("13800138000");
        order = order(5, 0, null);
        pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("key_bean", order)).setup().get();
    }

    @After
    public void answerUnpaid() {
        // The switches are static, so leaving one on would make the next test's payment succeed.
        PayTask.setPaidForTesting(false);
        WXAPIFactory.setPaidForTesting(false);
    }

    /**
     * Picks the pay way by its layout, presses pay, and idles until the answer has been handled.
     */
    private void payBy(int layout) {
        pay.findViewById(layout).performClick();
        pay.findViewById(R.id.id_btn_pay).performClick();
        idle();
    }

    /** Paid: state 4 with the pay way, the merchant's user pushed, the evaluation opened after pay. */
    private void assertPaid(int payWay) throws Exception {
        // Reads the order back from the store instead of relying on the screen's copy.
        Order stored = fetch(order.getObjectId());
        assertEquals(4, (int) stored.getState());
        assertEquals(payWay, (int) stored.getPayWay());
        JSONObject push = PushPayServer.getPushes().get(0);
        // The merchant's user gets a type 2 push naming the masked client as having paid.
        assertEquals("userShop 2 138****8000已支付服务费用", push.getString("target") + " " + push.getInt("type")
                + " " + push.getString("content"));
        // Paying also sets the app-wide needRefresh flag.
        assertTrue(App.getInstance().needRefresh);
        Intent evaluate = shadowOf(pay).getNextStartedActivity();
        assertEquals(ServiceEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // The evaluation screen opens with key_action 1.
        assertEquals(1, evaluate.getExtras().getInt("key_action"));
    }

    @Test
    public void alipayShowsTheOrderAndFailsWhileTheBillingAnswersUnpaid() {
        assertEquals("天河洗车店服务费用 ￥ 30.0", ((android.widget.TextView) pay.findViewById(R.id.id_order_name)).getText()
                + " " + ((android.widget.TextView) pay.findViewById(R.id.id_consume_money)).getText());
        payBy(R.id.id_pay_zfb_layout);
        // Tapping a pay-way layout checks its box and unchecks the other one.
        assertTrue(((CheckBox) pay.findViewById(R.id.id_zfb_select)).isChecked());
        assertFalse(((CheckBox) pay.findViewById(R.id.id_wechat_select)).isChecked());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A failed Alipay payment leaves the order in state 5 and sends no push.
        assertEquals(5, (int) fetch(order.getObjectId()).getState());
        assertTrue(PushPayServer.getPushes().isEmpty());
    }

    @Test
    public void alipayPaidMarksTheOrderPaid() throws Exception {
        PayTask.setPaidForTesting(true);
        payBy(R.id.id_pay_zfb_layout);
        assertPaid(1);
    }

    @Test
    public void alipayResultBeingConfirmedIsOnlyTold() {
        // With resultStatus 8000 the runnable only tells the user that the result is being
        // confirmed.
        new AlipayResultRunnable(new PayRunnable(pay, ""), "resultStatus={8000};memo={};result={}").run();
        assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());
    }

    /** WeChat pay: parameters, authorisation, the prepay order, then WeChat's answer to the entry screen. */
    private void payByWechat() {
        payBy(R.id.id_wechat_pay_layout);
        // The WeChat flow ends by starting its entry screen with WeChat's answer, and create()
        // alone lets that screen handle the answer.
        Intent answer = shadowOf(pay).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
        idle();
    }

    @Test
    public void wechatCancelledOrFailedLeavesTheOrderUnpaid() {
        payByWechat();
        assertEquals("已取消支付", ShadowToast.getTextOfLatestToast());
        // A pay-result broadcast with key_int -1 gets the error toast, not the cancel toast.
        pay.sendBroadcast(new Intent("action_notify_wx_pay_succeed_client").setPackage(pay.getPackageName())
                .putExtra("key_int", -1));
        idle();
        assertEquals("支付出现异常，请联系技术人员", ShadowToast.getTextOfLatestToast());
        assertEquals(5, (int) fetch(order.getObjectId()).getState());
    }

    @Test
    public void wechatPrepayAsksForThePriceInCentsAndAMalformedServerAnswerIsTold() throws Exception {
        JSONObject[] asked = new JSONObject[1];
        // Swaps in a pay manager that captures the prepay parameters instead of sending them.
        pay.payManager = new PushSender() {
            @Override
            public void requestPrepay(JSONObject params, String[] keys) {
                asked[0] = params;
            }
        };
        pay.order.setPrice(19.99);
        pay.requestWxPrepayOrder("openid");
        // In double arithmetic 19.99 × 100 is 1998.999…, so the fee must be rounded, not
        // truncated, to reach 1999 cents.
        assertEquals(1999, asked[0].getInt("total_fee"));

        // A server answer whose data has none of the prepay fields is reported with the error
        // toast.
        new PayCallback(pay).onResponse(3, "{\"data\":{}}");
        assertEquals("支付出现异常，请联系技术人员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatPaidMarksTheOrderPaid() throws Exception {
        WXAPIFactory.setPaidForTesting(true);
        payByWechat();
        assertPaid(2);
    }
}
