/*
 * Drives the message list screen against the push/pay server started in the set-up, which records
 * the pushes the app sends. Each test opens the list fresh as the signed-in client. It then clicks
 * rows and reads stored Vips rows and recorded pushes to check what accepting or rejecting the
 * invitation in row 0 does.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.standin.PushPayServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** My messages: links to ads and goods, and membership invitations. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private MyMessageActivity messages;
    private ListView list;

    @Before
    public void openMessages() throws Exception {
        // The server is started before sign-in and its push list is cleared, so each test sees
        // only the pushes it causes.
        PushPayServer.start();
        PushPayServer.getPushes().clear();
        login();
        messages = open(MyMessageActivity.class, new Bundle());
        list = messages.findViewById(R.id.id_list);
    }

    @Test
    public void messagesOpenTheirAdGoodsOrMerchantAndAnInvitationCanBeAccepted() throws Exception {
        // Row 0 is the merchant's invitation; rows 1 and 2 link to an ad and a goods item.
        assertEquals("天河洗车店邀请您成为会员 接受 拒绝", text(row(list, 0), R.id.id_msg_content) + " "
                + text(row(list, 0), R.id.id_accept) + " " + text(row(list, 0), R.id.id_reject));
        row(list, 1).findViewById(R.id.id_see_detail_layout).performClick();
        Intent ad = started(messages);
        assertEquals(AdvertisementDetailActivity.class.getName(), ad.getComponent().getClassName());
        // The ad screen gets key_boolean2 set to true when it is opened from a message.
        assertTrue(ad.getBooleanExtra("key_boolean2", false));
        row(list, 2).findViewById(R.id.id_see_detail_layout).performClick();
        Intent goods = started(messages);
        assertEquals("汽车脚垫", ((Goods) goods.getSerializableExtra("key_bean")).getTitle());
        // Opened with the extras the message row built, the goods screen hides its bottom bar.
        assertEquals(View.GONE, open(GoodsDetailActivity.class, goods.getExtras()).findViewById(R.id.id_goods_bottom).getVisibility());

        row(list, 0).findViewById(R.id.id_see_detail_layout).performClick();
        ShadowActivity.IntentForResult merchant = shadowOf(messages).getNextStartedActivityForResult();
        // Request code 272 with action 2 opens the merchant screen in invitation mode, and its
        // answer comes back to this list.
        assertEquals(272, merchant.requestCode);
        assertEquals(MerchantDetailActivity.class.getName(), merchant.intent.getComponent().getClassName());
        assertEquals("天河洗车店 2", ((Merchant) merchant.intent.getSerializableExtra("key_bean")).getName() + " "
                + merchant.intent.getIntExtra("key_action", 0));

        row(list, 0).findViewById(R.id.id_accept).performClick();
        idle();
        assertEquals("已接受", text(row(list, 0), R.id.id_accept));
        // Once the invitation is answered, reject has no click listener left, so it cannot be
        // answered a second time.
        assertFalse(row(list, 0).findViewById(R.id.id_reject).hasOnClickListeners());
        // Accepting stores a Vips row that links the client to the merchant with state true.
        JSONObject vip = rows("Vips").getJSONObject(0);
        assertEquals("userClient shopTianhe true", vip.getJSONObject("user").getString("objectId") + " "
                + vip.getJSONObject("merchant").getString("objectId") + " " + vip.getBoolean("state"));
    }

    @Test
    public void rejectingAnInvitationTellsTheMerchant() throws Exception {
        row(list, 0).findViewById(R.id.id_reject).performClick();
        // At most 20 idle passes. If no push ever arrives, get(0) below fails the test instead of
        // the loop running on.
        for (int i = 0; i < 20 && PushPayServer.getPushes().isEmpty(); i++) {
            idle(); // the push goes out after the push server's token comes back
        }
        assertEquals("已拒绝", text(row(list, 0), R.id.id_reject));
        // Rejecting stores no member card.
        assertEquals(0, rows("Vips").length());
        JSONObject push = PushPayServer.getPushes().get(0);
        // The reject push carries the client's masked name in its text, targets the merchant's
        // user, has type 6 and names the client as sender.
        assertEquals(messages.getString(R.string.str_push_reject_become_member_content, "138****8000") + " userShop 6 userClient",
                push.getString("content") + " " + push.getString("target") + " " + push.getInt("type") + " "
                        + push.getString("senderId"));

        // The current user is cleared before signing in with another number, so the list loads
        // that user's messages, and there are none.
        App.getInstance().setCurrentUser(null);
        login("13900139000");
        messages = open(MyMessageActivity.class, new Bundle());
        // View state 2 goes with the empty text, which is the empty state.
        assertEquals(2, messages.stateView.getViewState());
        assertEquals("没有信息哦~", text(messages, R.id.id_empty_text));
    }
}
