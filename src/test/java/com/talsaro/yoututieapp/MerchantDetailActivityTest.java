/*
 * Drives the merchant detail screen and the all-evaluations screen under Robolectric, against the
 * store that the Bmob calls reach. evaluate saves orders for the shared merchant before a screen
 * opens. open starts the detail screen with that merchant under "key_bean" and lets queued work
 * finish. save and Found.of turn asynchronous Bmob callbacks into plain return values by idling
 * the main looper after each call. The invitation test passes a Messages row under "key_bean2"
 * with action 2, then reads stored Messages and Vips rows back through Found to check what accept
 * and reject wrote.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.idle;
import static com.talsaro.yoututieapp.Screens.login;
import static com.talsaro.yoututieapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import com.google.gson.Gson;
import com.talsaro.yoututieapp.model.VipModel;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.Messages;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.bean.Vips;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

/** The merchant detail screen, all its evaluations, and a membership invitation opened on it. */
@RunWith(RobolectricTestRunner.class)
public class MerchantDetailActivityTest {
    /**
     * Application context for the test's own Bmob saves and queries; the screens use their own
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Seven services, so the service pager needs two pages of up to six. The objectId is what
     * stored orders and cards point back to, and this same object goes into every intent the tests
     * build.
     */
    private final Merchant merchant = new Gson().fromJson("{objectId:'shopTianhe',name:'天河洗车店',introduced:'专业洗车十年',"
            + "address:'广州市天河区天河路100号',telephone:'020-38000001',startTime:'08:00',endTime:'20:00',star:0.9,"
            + "location:{latitude:23.131,longitude:113.371},serviceInfo:[{name:'保养',state:0,price:200},"
            + "{name:'洗车',state:1,price:29.5},{name:'美容'},{name:'维修'},{name:'打蜡'},{name:'镀晶'},{name:'补胎'}]}", Merchant.class);

    @Test
    public void detailShowsTheMerchantItsServicesSixToAPageAndItsLatestEvaluations() {
        // Saves five orders for this merchant: four carry the texts "评价0" to "评价3" and one carries
        // no text.
        evaluate(4);
        Activity screen = open(new Intent());
        assertEquals("专业洗车十年", text(screen, R.id.id_merchant_ad_text));
        assertEquals("天河洗车店", text(screen, R.id.id_merchant_name));
        assertEquals("5分", text(screen, R.id.id_service_quality_value));
        assertEquals("08:00 - 20:00", text(screen, R.id.id_shop_hours_value));
        assertEquals("020-38000001", text(screen, R.id.id_merchant_phone));

        ViewPager pages = screen.findViewById(R.id.id_service_content_viewpager);
        // Seven services at six a page gives ceil(7/6) = 2 pages, with six cells on the first and
        // one on the second.
        assertEquals(2, pages.getAdapter().getCount());
        GridView first = (GridView) pages.getChildAt(0);
        assertEquals(6, first.getAdapter().getCount());
        assertEquals(1, ((GridView) pages.getChildAt(1)).getAdapter().getCount());
        View wash = first.getAdapter().getView(0, null, first); // the wash service comes first
        assertEquals("洗车", ((TextView) wash.findViewById(R.id.id_service_content_name)).getText().toString());
        // The wash price of 29.5 is shown as "￥30", so the cell rounds to a whole yuan instead of
        // cutting off the fraction.
        assertEquals("￥30", ((TextView) wash.findViewById(R.id.id_service_content_price)).getText().toString());
        assertEquals(View.VISIBLE, wash.findViewById(R.id.id_lable).getVisibility()); // busy
        // The next cell's label stays hidden, so only the busy wash cell is marked.
        assertEquals(View.GONE, first.getAdapter().getView(1, null, first).findViewById(R.id.id_lable).getVisibility());
        LinearLayout dots = screen.findViewById(R.id.id_service_content_point_container);
        // Moving to page 2 must move the selected dot: dot 0 returns to the default drawable and
        // dot 1 takes the selected one.
        pages.setCurrentItem(1);
        assertEquals(R.drawable.bg_point_default, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.bg_point_selected, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

        ListView evaluations = screen.findViewById(R.id.id_list_customer_evaluation);
        // Four evaluated orders exist but the preview lists three, newest first, so row 0 is
        // "评价3", the last evaluation saved.
        assertEquals(3, evaluations.getAdapter().getCount());
        View latest = evaluations.getAdapter().getView(0, null, evaluations);
        assertEquals("评价3", ((TextView) latest.findViewById(R.id.id_evaluate_content)).getText().toString());
        // The reviewer is shown as the test user's phone number with its middle four digits
        // starred.
        assertEquals("138****8000", ((TextView) latest.findViewById(R.id.id_user_name)).getText().toString());

        // The GPS button starts a geo: intent that carries the merchant's latitude and longitude
        // both as the point and as the query.
        assertEquals("geo:23.131,113.371?q=23.131,113.371", clicked(screen, R.id.id_btn_gps).getDataString());
        assertEquals("tel:020-38000001", clicked(screen, R.id.id_btn_call_merchant).getDataString());
        Intent all = clicked(screen, R.id.id_total_evaluation_layout);
        assertEquals(MerchantTotalEvaluateActivity.class.getName(), all.getComponent().getClassName());
        // The share button starts a wrapping intent. The real share intent sits in its
        // EXTRA_INTENT and carries a text naming the merchant, followed by a download link.
        Intent share = clicked(screen, R.id.ll_right_layout).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("推荐一家好店：天河洗车店，快来看看吧 http://download.example/DownLoadApp/Download",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void allEvaluationsArePaged() {
        evaluate(4);
        // Opens the all-evaluations screen directly with the same merchant extra, without going
        // through the detail screen's button.
        Activity allScreen = Robolectric.buildActivity(MerchantTotalEvaluateActivity.class,
                new Intent().putExtra("key_bean", merchant)).setup().get();
        idle();
        ListView allList = allScreen.findViewById(R.id.id_refresh_view);
        // 1 header + 4 evaluated orders + 1 footer = 6. The fifth order, saved without text, is
        // not listed.
        assertEquals(6, allList.getCount()); // four evaluations between the refresh header and the footer
        assertEquals("评价3", ((TextView) allList.getAdapter().getView(1, null, allList)
                .findViewById(R.id.id_evaluate_content)).getText().toString());
        // All four rows come in the first load, so the footer at position 5 already says there is
        // nothing more.
        assertEquals("没有更多了", ((TextView) allList.getAdapter().getView(5, null, allList)).getText().toString());
    }

    @Test
    public void anAcceptedInvitationBecomesAMemberCardAndARejectedOneIsRecorded() {
        login();
        // A saved invitation still pending (state 0), so accepting has a stored row to update.
        Messages accepted = save(message(0));
        Activity screen = open(invitation(accepted));
        // Opened as an invitation, the screen hides its buy button and shows the accept/reject bar
        // instead.
        assertEquals(View.GONE, screen.findViewById(R.id.id_btn_bug).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.id_add_menber_layout).getVisibility());
        screen.findViewById(R.id.id_btn_accept).performClick();
        idle();
        // The screen returns 528 to its caller after an invitation is answered; the reject below
        // returns the same code.
        assertEquals(528, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        // Reads back the client's member cards, taking the first page of up to ten.
        List<Vips> cards = new Found<Vips>() {}.of(q -> VipModel.getInstance().queryVips(0, 10, "userClient", q));
        assertEquals(1, cards.size());
        assertEquals("天河洗车店", cards.get(0).getMerchant().getName());

        Messages refused = save(message(0));
        screen = open(invitation(refused));
        screen.findViewById(R.id.id_btn_reject).performClick();
        idle();
        assertEquals(528, shadowOf(screen).getResultCode());
        int checked = 0;
        // Walks every stored Messages row and picks out the two this test saved, since other rows
        // may be present.
        for (Messages stored : new Found<Messages>() {}.of(q -> new BmobQuery<Messages>().findObjects(context, q))) {
            if (stored.getObjectId().equals(accepted.getObjectId()) || stored.getObjectId().equals(refused.getObjectId())) {
                // Accepting writes state 1 to the answered message and rejecting writes state 2.
                assertEquals(stored.getObjectId().equals(accepted.getObjectId()) ? 1 : 2, (int) stored.getState());
                checked++;
            }
        }
        assertEquals(2, checked);
        // Rejecting adds no card, so the count is still the one card from the accept.
        assertEquals(1, new Found<Vips>() {}.of(q -> VipModel.getInstance().queryVips(0, 10, "userClient", q)).size());

        // A message already in state 1 opens with the accept button reading "已接受".
        assertEquals("已接受", text(open(invitation(message(1))), R.id.id_btn_accept));
        // This objectId was never saved, so updating the message on accept fails, and the screen
        // shows the failure's code in a toast.
        Messages missing = message(0);
        missing.setObjectId("gone");
        open(invitation(missing)).findViewById(R.id.id_btn_accept).performClick();
        idle();
        assertEquals("请求失败，错误码：101", ShadowToast.getTextOfLatestToast());
    }

    /**
     * setup() runs create, start and resume; idle then lets the screen's asynchronous loads arrive
     * before the caller reads views.
     */
    private Activity open(Intent intent) {
        Activity screen = Robolectric.buildActivity(MerchantDetailActivity.class,
                intent.putExtra("key_bean", merchant)).setup().get();
        idle();
        return screen;
    }

    /**
     * Action 2 opens the detail screen in invitation mode, with the message under "key_bean2" next
     * to the merchant that open puts under "key_bean".
     */
    private Intent invitation(Messages message) {
        return new Intent().putExtra("key_action", 2).putExtra("key_bean2", message);
    }

    /**
     * Builds an unsaved message with only its state set; callers save it or give it an objectId by
     * hand.
     */
    private static Messages message(int state) {
        Messages message = new Messages();
        message.setState(state);
        return message;
    }

    /**
     * Saves, then idles so the asynchronous save has completed before the same object is returned
     * for later steps that read its objectId. Failures are not reported here and show up only in
     * later assertions.
     */
    private <T extends BmobObject> T save(T row) {
        row.save(context, new SaveListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        idle();
        return row;
    }

    /**
     * Saves count + 1 orders. Indexes 0 to count - 1 get the text "评价i" and the last gets none, so
     * a count of 4 gives four evaluations and one unevaluated order. All share star 0.8 and the
     * current time as appraise time.
     */
    private void evaluate(int count) {
        User user = new User();
        user.setObjectId("userClient");
        for (int i = 0; i <= count; i++) { // the last order is not evaluated
            Order order = new Order();
            order.setMerchant(merchant);
            order.setUser(user);
            order.setStar(0.8);
            order.setAppraiseTime(new BmobDate(new Date()));
            order.setContent(i < count ? "评价" + i : null);
            save(order);
        }
    }

    /**
     * Clicks the view, then returns the next intent the screen started, or null if the click
     * started nothing.
     */
    private static Intent clicked(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Rows a query finds, typed as the stand-in needs. */
    abstract static class Found<T> extends FindListener<T> {
        /**
         * Null until onSuccess runs, and it stays null if the query fails or never calls back.
         */
        List<T> rows;

        /**
         * Hands this listener to the query, idles so the callback runs, then returns what
         * onSuccess stored. The class is abstract, so callers write an anonymous subclass such as
         * new Found<Vips>() {}, which fixes T in that subclass's generic superclass.
         */
        List<T> of(java.util.function.Consumer<FindListener<T>> query) {
            query.accept(this);
            idle();
            return rows;
        }

        @Override
        public void onSuccess(List<T> list) {
            rows = list;
        }

        @Override
        public void onError(int code, String msg) {
        }
    }
}
