/*
 * Drives the order detail screen, the two-tab order list and the push notices about orders, all
 * for the client signed in before each test. Orders come from Screens.order, built from state, pay
 * way and evaluation text. Each screen starts with its order under "key_bean" and is idled so
 * stored data and fragments are in place. The notice tests call PushReceiver directly with a push
 * JSON and the screen that should react, then read the fragment stack or the dialog that appears.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.assertEmpty;
import static com.talsaro.yoututieapp.Screens.idle;
import static com.talsaro.yoututieapp.Screens.login;
import static com.talsaro.yoututieapp.Screens.order;
import static com.talsaro.yoututieapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.listener.CountListener;

import com.talsaro.yoututieapp.framework.PushReceiver;
import com.talsaro.yoututieapp.fragment.OrderDetailFlow1;
import com.talsaro.yoututieapp.fragment.OrderDetailFlow2;
import com.talsaro.yoututieapp.model.OrderModel;
import com.talsaro.yoututieapp.model.bmob.bean.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Order detail, my orders and the unpaid-order reminder. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest {

    @Before
    public void signIn() {
        login("13800138000");
    }

    /**
     * Starts the screen with the order under "key_bean" and idles so its query-driven views are
     * filled before anything is asserted.
     */
    private static <T extends Activity> T open(Class<T> type, Order order) {
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("key_bean", order)).setup().get();
        idle();
        return activity;
    }

    @Test
    public void detailShowsTheFlowOfEachState() {
        // Expected status for states 1 to 5. State 4 shows a different fragment, so its slot is
        // never read.
        String[] status = {"已下单，等待商家接单", "商家已接单", "等待付款", null, "等待付款"};
        for (int state = 1; state <= 5; state++) {
            OrderDetailActivity detail = open(OrderDetailActivity.class, order(state, 0, null));
            // State 4 switches to the second flow fragment; every other state uses the first,
            // which shows the state's status line.
            if (state == 4) {
                assertTrue(detail.getSupportFragmentManager().getFragments().get(0) instanceof OrderDetailFlow2);
            } else {
                assertTrue(detail.getSupportFragmentManager().getFragments().get(0) instanceof OrderDetailFlow1);
                assertEquals(status[state - 1], text(detail, R.id.id_status));
                assertEquals("天河洗车店", text(detail, R.id.id_name));
            }
            // The "order placed" step is highlighted for states 1 to 4 and greyed for state 5,
            // even though state 5 shows the same status text as state 3. For example, state 5
            // gives 0xff938381.
            assertEquals(state == 1 || state == 2 || state == 3 || state == 4 ? 0xfff0c010 : 0xff938381,
                    ((TextView) detail.findViewById(R.id.id_text_down_order)).getCurrentTextColor());
        }
    }

    @Test
    public void paidOrderShowsPayWayAndEvaluationOrOffersToEvaluate() {
        Order evaluated = order(4, 1, "洗得很干净");
        OrderDetailActivity detail = open(OrderDetailActivity.class, evaluated);
        // Pay way 1 is shown as Alipay and 2 as WeChat, and the stored evaluation text appears in
        // the evaluation field.
        assertEquals("支付宝支付 已支付 ￥30.0 洗得很干净", text(detail, R.id.id_pay_way) + " " + text(detail, R.id.id_pay_status)
                + " " + text(detail, R.id.id_order_total_money) + " " + text(detail, R.id.id_me_evaluate_text));
        // The stored order number begins with the user's objectId, and the screen shows only the
        // part after it.
        assertEquals(evaluated.getOrderNumber().substring("userClient".length()), text(detail, R.id.id_order_number));
        // An order that is already evaluated offers no evaluate button.
        assertEquals(View.GONE, detail.findViewById(R.id.id_go_evaluate).getVisibility());

        OrderDetailActivity notEvaluated = open(OrderDetailActivity.class, order(4, 2, null));
        assertEquals("微信支付 ", text(notEvaluated, R.id.id_pay_way));
        notEvaluated.findViewById(R.id.id_go_evaluate).performClick();
        Intent evaluate = shadowOf(notEvaluated).getNextStartedActivityForResult().intent;
        assertEquals(ServiceEvaluateActivity.class.getName(), evaluate.getComponent().getClassName());
        // The evaluation result (request 265, result 521, with text and score) is handed straight
        // to the fragment on top, which fills in the text and hides the button.
        notEvaluated.getSupportFragmentManager().getFragments().get(0).onActivityResult(265, 521,
                new Intent().putExtra("key_text", "不错").putExtra("key_float", 0.6f));
        assertEquals("不错", text(notEvaluated, R.id.id_me_evaluate_text));
        assertEquals(View.GONE, notEvaluated.findViewById(R.id.id_go_evaluate).getVisibility());
    }

    @Test
    public void noticesForTheOrderOnTopShowItsCurrentStateAlone() {
        Order placed = order(1, 0, null);
        OrderDetailActivity detail = open(OrderDetailActivity.class, placed);
        for (int state = 2; state <= 4; state++) {
            // Each pass writes only the state and pay way to the stored order, then delivers the
            // matching push: type 4 for a state change, or type 8 when the state reaches 4.
            Order changed = new Order();
            changed.setState(state);
            changed.setPayWay(1);
            changed.update(detail, placed.getObjectId(), Screens.quiet());
            idle();
            new PushReceiver().onMessage(detail, "{\"type\":" + (state == 4 ? 8 : 4) + ",\"title\":\"t\",\"content\":\"c\"}");
            idle();
            // However many notices arrive, the detail keeps exactly one flow fragment, so each new
            // one replaces the old one instead of stacking on it.
            assertEquals(1, detail.getSupportFragmentManager().getFragments().size());
        }
        // After the last notice the screen shows the stored state 4 paid by Alipay, with the
        // get-car step highlighted.
        assertEquals("支付宝支付", text(detail, R.id.id_pay_way));
        assertEquals(0xfff0c010, ((TextView) detail.findViewById(R.id.id_text_get_car)).getCurrentTextColor());
    }

    @Test
    public void myOrdersListPendingAndFinishedRows() {
        // Three orders: unpaid (5), just placed (1) and paid (4). The first two belong in the
        // pending tab and the paid one in the finished tab.
        Order unpaid = order(5, 0, null);
        order(1, 0, null);
        order(4, 1, null);
        MyCarRecordActivity records = Robolectric.buildActivity(MyCarRecordActivity.class).setup().get();
        idle();
        ListView pending = records.findViewById(R.id.id_list);
        // Header and footer views are subtracted so that only order rows are counted, which gives
        // 2.
        assertEquals(2, pending.getAdapter().getCount() - pending.getHeaderViewsCount() - pending.getFooterViewsCount());
        // The placed order was saved after the unpaid one, and it is listed first.
        View newest = pending.getAdapter().getView(pending.getHeaderViewsCount(), null, pending);
        View unpaidRow = pending.getAdapter().getView(pending.getHeaderViewsCount() + 1, null, pending);
        assertEquals("等待接单", ((TextView) newest.findViewById(R.id.id_status)).getText().toString());
        assertEquals(View.GONE, newest.findViewById(R.id.id_go_pay).getVisibility());
        assertEquals("等待支付", ((TextView) unpaidRow.findViewById(R.id.id_status)).getText().toString());
        unpaidRow.findViewById(R.id.id_go_pay).performClick();
        Intent pay = shadowOf(records).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.getObjectId(), ((Order) pay.getSerializableExtra("key_bean")).getObjectId());
        // Tapping the row itself, not its pay button, opens the order detail.
        pending.performItemClick(unpaidRow, pending.getHeaderViewsCount() + 1, 0);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(records).getNextStartedActivity().getComponent().getClassName());

        records.findViewById(R.id.id_alread_consume).performClick();
        idle();
        // The finished tab's list lives in the second fragment.
        ListView finished = (ListView) records.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.id_list);
        View paidRow = finished.getAdapter().getView(finished.getHeaderViewsCount(), null, finished);
        // Finished rows show the price with two decimals and hide the status.
        assertEquals("￥30.00", ((TextView) paidRow.findViewById(R.id.id_money)).getText().toString());
        assertEquals(View.GONE, paidRow.findViewById(R.id.id_status).getVisibility());
    }

    @Test
    public void recreatedMyOrdersKeepOneListPerTabAndTheTabShown() {
        ActivityController<MyCarRecordActivity> screen = Robolectric.buildActivity(MyCarRecordActivity.class).setup();
        idle();
        // Restored fragments and newly added ones must not pile up, so after a tab switch exactly
        // two lists exist, one per tab.
        screen.recreate();
        idle();
        screen.get().findViewById(R.id.id_alread_consume).performClick();
        idle();
        List<Fragment> lists = screen.get().getSupportFragmentManager().getFragments();
        assertEquals(2, lists.size());
        assertTrue(lists.get(1).isVisible() && !lists.get(0).isVisible());

        screen.recreate();
        idle();
        MyCarRecordActivity records = screen.get();
        // After a second recreate the finished tab is still selected, with its label drawn in
        // white.
        assertEquals(0xffffffff, ((TextView) records.findViewById(R.id.id_alread_consume)).getCurrentTextColor());
        records.findViewById(R.id.id_not_consume).performClick();
        idle();
        lists = records.getSupportFragmentManager().getFragments();
        assertEquals(2, lists.size());
        assertTrue(lists.get(0).isVisible() && !lists.get(1).isVisible());
    }

    @Test
    public void noOrdersShowTheEmptyText() {
        // A different user with no orders gets the list's empty text.
        login("13900139000");
        assertEmpty(Robolectric.buildActivity(MyCarRecordActivity.class).setup().get(), "没有订单哦~");
    }

    @Test
    public void unpaidOrderIsCountedAndItsPayNoticeOffersToPay() {
        Order unpaid = order(5, 0, null);
        order(3, 0, null);
        int[] count = {-1};
        // Counts the client's unpaid orders. Of the orders in state 5 and state 3 saved here, the
        // count comes to 1.
        OrderModel.getInstance().queryUserOrders(new CountListener() {
            @Override public void onSuccess(int n) { count[0] = n; }
            @Override public void onFailure(int code, String msg) { }
        });
        idle();
        assertEquals(1, count[0]);

        MyCarRecordActivity records = Robolectric.buildActivity(MyCarRecordActivity.class).setup().get();
        idle();
        // A type 5 push carries the unpaid order's objectId in extra, and the list screen answers
        // it with a dialog offering to pay.
        new PushReceiver().onMessage(records, "{\"type\":5,\"title\":\"t\",\"content\":\"服务已完成，请支付\",\"extra\":\""
                + unpaid.getObjectId() + "\"}");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("服务已完成，请支付", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        TextView goPay = dialog.findViewById(R.id.btn_right_id);
        assertEquals("去支付", goPay.getText().toString());
        // The dialog's right button opens the pay screen with the order named in the push.
        goPay.performClick();
        Intent pay = shadowOf(records).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.getObjectId(), ((Order) pay.getSerializableExtra("key_bean")).getObjectId());
    }
}
