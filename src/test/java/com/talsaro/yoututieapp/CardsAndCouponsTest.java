/*
 * Checks the member-card list and detail and the coupon list against Bmob-style rows seeded with
 * table(), always for the user pointer userClient. A card goes from the list to its detail screen,
 * where a bottom sheet shares or deletes it. On the result code the list reloads and falls back to
 * the empty text. Coupons come from the user's read records, each joined to its ticket for the
 * number and expiry. row() skips list headers, so positions count data rows only.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.assertEmpty;
import static com.talsaro.yoututieapp.Screens.idle;
import static com.talsaro.yoututieapp.Screens.login;
import static com.talsaro.yoututieapp.Screens.table;
import static com.talsaro.yoututieapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** My member cards and my coupons. */
@RunWith(RobolectricTestRunner.class)
public class CardsAndCouponsTest {

    /**
     * The JSON pointer from a seeded row to the user table's userClient. Every seeded row carries
     * it, so all of them belong to the signed-in user.
     */
    private static final String USER = "\"user\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"userClient\"}";

    private static String pointer(String table, String id) {
        // Builds a JSON pointer in the Bmob format of type, class name and objectId.
        return "{\"__type\":\"Pointer\",\"className\":\"" + table + "\",\"objectId\":\"" + id + "\"}";
    }

    private static View row(Activity activity, int list, int position) {
        ListView listView = activity.findViewById(list);
        // The position is moved past the header views, so position 0 is the first data row.
        return listView.getAdapter().getView(listView.getHeaderViewsCount() + position, null, listView);
    }

    @Test
    public void memberCardIsShownSharedAndDeleted() {
        table("Vips", "[{\"objectId\":\"vipTianhe\",\"createdAt\":\"2016-02-01 10:00:00\"," + USER + ",\"merchant\":"
                + pointer("Merchant", "shopTianhe") + ",\"state\":true,\"cardId\":\"VIP0001\"},{\"objectId\":\"vipOld\","
                + "\"createdAt\":\"2016-02-02 10:00:00\"," + USER + ",\"merchant\":" + pointer("Merchant", "shopHaizhu")
                + ",\"state\":false,\"cardId\":\"VIP0002\"}]");
        login("13800138000");
        MyMemberKaActivity cards = Robolectric.buildActivity(MyMemberKaActivity.class).setup().get();
        idle();
        ListView list = cards.findViewById(R.id.id_refresh_view);
        // Of the two seeded cards only the one with state true is listed, so the count without
        // headers and footers is 1.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View card = row(cards, R.id.id_refresh_view, 0);
        assertEquals("天河洗车店 VIP0001", text(card, R.id.id_merchant_name) + " " + text(card, R.id.id_member_ka_number));
        // The click position includes the header offset, to match what the list itself passes on a
        // tap.
        list.performItemClick(card, list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(cards).getNextStartedActivityForResult().intent;

        MemberKaDetailActivity detail = Robolectric.buildActivity(MemberKaDetailActivity.class, open).setup().get();
        assertEquals("天河洗车店 VIP0001", ((TextView) detail.findViewById(R.id.id_merchant_name)).getText() + " "
                + ((TextView) detail.findViewById(R.id.id_card_number)).getText());
        detail.findViewById(R.id.ll_right_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("分享 删除", text(sheet.getWindow().getDecorView(), R.id.tv_take_pic) + " "
                + text(sheet.getWindow().getDecorView(), R.id.tv_get_pic));
        // The first sheet option shares, which starts a system chooser.
        sheet.findViewById(R.id.tv_take_pic).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());

        detail.findViewById(R.id.ll_right_layout).performClick();
        sheet.findViewById(R.id.tv_get_pic).performClick();
        // The delete option does not close the sheet. After 300 ms the same sheet shows a
        // confirmation question with the option labels reused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(sheet.isShowing());
        assertEquals("删除该会员卡后您将不再是该店会员，是否继续", text(sheet.getWindow().getDecorView(), R.id.tv_take_pic));
        // The second option now confirms the delete, and idle() lets the server call finish before
        // the toast is read.
        sheet.findViewById(R.id.tv_get_pic).performClick();
        idle();
        assertEquals("已成功删除该会员卡", ShadowToast.getTextOfLatestToast());
        detail.onBackPressed();
        // 529 is the result code that tells the card list a card was removed.
        assertEquals(529, shadowOf(detail).getResultCode());

        // Passing 529 back makes the list reload, and with no cards left it shows its empty text.
        shadowOf(cards).receiveResult(open, 529, null);
        idle();
        assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEmpty(cards, "没有会员卡哦~");
    }

    @Test
    public void noCardsShowTheEmptyText() {
        login("13800138000");
        assertEmpty(Robolectric.buildActivity(MyMemberKaActivity.class).setup().get(), "没有会员卡哦~");
    }

    @Test
    public void couponsShowNumberAndExpiryAndMaskExpiredOnes() {
        table("Ticket", "[{\"objectId\":\"ticketWash\",\"title\":\"洗车优惠券\",\"endTime\":{\"iso\":\"2030-12-31 23:59:59\"}},"
                + "{\"objectId\":\"ticketOld\",\"title\":\"保养优惠券\",\"endTime\":{\"iso\":\"2015-06-30 23:59:59\"}}]");
        table("DetailTickets", "[{\"objectId\":\"dticket01\",\"ticket\":" + pointer("Ticket", "ticketWash") + ",\"number\":\"NO0001\"},"
                + "{\"objectId\":\"dticket03\",\"ticket\":" + pointer("Ticket", "ticketOld") + ",\"number\":\"NO0003\"}]");
        // Three read records are seeded. The newest one, readAd, has no detailTicket, yet the wash
        // coupon is row 0, so records without a ticket are left out. The rest are ordered newest
        // first.
        table("ReadADRecord", "[{\"objectId\":\"readNew\",\"createdAt\":\"2016-03-02 10:00:00\"," + USER + ",\"detailTicket\":"
                + pointer("DetailTickets", "dticket01") + "},{\"objectId\":\"readOld\",\"createdAt\":\"2016-03-01 10:00:00\","
                + USER + ",\"detailTicket\":" + pointer("DetailTickets", "dticket03") + "},{\"objectId\":\"readAd\","
                + "\"createdAt\":\"2016-03-03 10:00:00\"," + USER + "}]");
        login("13800138000");
        MyCouponAcvity coupons = Robolectric.buildActivity(MyCouponAcvity.class).setup().get();
        idle();
        View live = row(coupons, R.id.id_list, 0);
        View expired = row(coupons, R.id.id_list, 1);
        // The expiry shows only the date part of the ticket's endTime.
        assertEquals("洗车优惠券 编号: NO0001 2030-12-31过期", text(live, R.id.id_coupon_name) + " "
                + text(live, R.id.id_coupon_number) + " " + text(live, R.id.id_coupon_time));
        assertEquals(View.GONE, live.findViewById(R.id.id_mask).getVisibility());
        assertEquals("2015-06-30过期", text(expired, R.id.id_coupon_time));
        // A ticket whose endTime has passed gets the mask over its row, while the 2030 one stays
        // unmasked.
        assertEquals(View.VISIBLE, expired.findViewById(R.id.id_mask).getVisibility());
    }

    @Test
    public void noCouponsShowTheEmptyText() {
        // A different phone number with no read records gives an empty list.
        login("13900139000");
        assertEmpty(Robolectric.buildActivity(MyCouponAcvity.class).setup().get(), "没有优惠券哦~快去赚油点吧~");
    }
}
