/*
 * Checks three screens, each built from an Intent and its extras. EditInfoActivity edits one field
 * of the signed-in user, FeedbackActivity adds sent messages to its reply list, and WebActivity
 * loads the URL it is given. Outcomes are read from Robolectric shadows: the result code and
 * Intent, the latest toast, and the WebView's last loaded URL.
 */
package com.talsaro.yoututieapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talsaro.yoututieapp.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Editing one field, feedback, web pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void oneFieldIsCheckedSavedAndReturnedWithItsResultCode() {
        Screens.login();
        // key_text2 appears in the input hint after a prefix. With these extras the saved value
        // ends up as the nickname, as checked below.
        Intent intent = Screens.intent(EditInfoActivity.class).putExtra("key_text", "修改昵称")
                .putExtra("key_text2", "138****8000").putExtra("key_int", 258);
        EditInfoActivity activity = Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
        assertEquals("提示: 138****8000", activity.inputBox.getHint().toString());

        // Saving while the box is empty is refused with a toast.
        activity.findViewById(R.id.ll_right_layout).performClick();
        assertEquals("输入不合法", ShadowToast.getTextOfLatestToast());

        activity.inputBox.setText("老司机");
        activity.findViewById(R.id.ll_right_layout).performClick();
        // The save is asynchronous, and idle lets it finish before the result is read.
        Screens.idle();
        assertEquals(514, shadowOf(activity).getResultCode());
        assertEquals("老司机", shadowOf(activity).getResultIntent().getStringExtra("key_text"));
        assertTrue(activity.isFinishing());
        // The current user is updated and App.needRefresh is set.
        assertEquals("老司机", App.getInstance().getCurrentUser().getNickname());
        assertTrue(App.getInstance().needRefresh);
    }

    @Test
    public void feedbackSendsTheUsersWordsAndDropsAnEmptyMessage() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.fb_reply_list);
        ListAdapter replies = list.getAdapter();
        // Counted before sending, because the adapter may already hold replies.
        int before = replies.getCount();

        activity.findViewById(R.id.fb_send_btn).performClick();
        Screens.idle();
        // An empty send adds no reply.
        assertEquals(before, replies.getCount());

        ((EditText) activity.findViewById(R.id.fb_send_content)).setText("希望增加更多门店");
        activity.findViewById(R.id.fb_send_btn).performClick();
        Screens.idle();
        assertEquals(before + 1, replies.getCount());
        View row = replies.getView(before, null, list);
        assertEquals("希望增加更多门店", ((TextView) row.findViewById(R.id.fb_reply_content)).getText().toString());
        // Once idle, the sent reply's progress bar is hidden and the input box is cleared.
        assertEquals(View.GONE, row.findViewById(R.id.fb_reply_progressBar).getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.fb_send_content)).getText().toString());

        ((EditText) activity.findViewById(R.id.fb_send_content)).setText("周末也营业吗");
        activity.findViewById(R.id.fb_send_btn).performClick();
        Screens.idle();
        activity.conversation.getReplyList().get(before).created_at -= 200 * 1000; // written 200 s before the next
        // The view is rebuilt after the time change, and with the 200 s gap the earlier reply now
        // shows its date.
        View dated = replies.getView(before, null, list);
        assertEquals(View.VISIBLE, dated.findViewById(R.id.fb_reply_date).getVisibility());
        // Passing the dated view as convertView checks that the date is hidden again on reuse.
        View reused = replies.getView(before + 1, dated, list); // the last reply has no date
        assertEquals(View.GONE, reused.findViewById(R.id.fb_reply_date).getVisibility());
    }

    @Test
    public void aWebPageShowsItsTitleAndUrlAndAnEmptyUrlIsRejected() {
        String url = "http://web.example/WebSupport/Serviceagreement";
        Intent intent = Screens.intent(WebActivity.class).putExtra("key_text", "用户协议").putExtra("key_text2", url);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.id_title_headView)).getText().toString());
        // The given URL reaches the WebView unchanged.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.id_webView)).getLastLoadedUrl());

        // Without key_text2 the screen shows a toast and finishes.
        Intent empty = Screens.intent(WebActivity.class).putExtra("key_text", "用户协议");
        WebActivity rejected = Robolectric.buildActivity(WebActivity.class, empty).setup().get();
        assertEquals("url 非法", ShadowToast.getTextOfLatestToast());
        assertTrue(rejected.isFinishing());
    }
}
