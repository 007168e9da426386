/*
 * Checks the evaluation screen for a paid order of the seed user. Before each test a new order is
 * made at state 4 and pay way 1 with no comment. evaluate() opens the screen with that order under
 * key_bean and checks that submit stays unclickable until both a rating and a comment are entered.
 * It then submits and idles so the write lands. The two tests differ only in key_action: one path
 * returns a result and finishes, the other shows the success layout and starts
 * MyCarRecordActivity.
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
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Evaluating a service: only with a rating and a comment; back to the detail or on to my orders. */
@RunWith(RobolectricTestRunner.class)
public class ServiceEvaluateTest {

    private Order order;

    @Before
    public void paidOrder() {
        login("13800138000");
        // Created fresh for each test, so each evaluation writes to its own order.
        order = order(4, 1, null);
    }

    private ServiceEvaluateActivity evaluate(Intent intent) {
        ServiceEvaluateActivity activity = Robolectric.buildActivity(ServiceEvaluateActivity.class,
                intent.putExtra("key_bean", order)).setup().get();
        View submit = activity.findViewById(R.id.id_submit);
        // Submit is checked after each input, so neither a missing rating nor an empty comment may
        // enable it.
        assertFalse(submit.isClickable());
        ((RatingBar) activity.findViewById(R.id.id_grade)).setRating(4);
        assertFalse(submit.isClickable());
        ((EditText) activity.findViewById(R.id.id_input_box)).setText("洗得很干净");
        assertTrue(submit.isClickable());
        submit.performClick();
        idle();
        return activity;
    }

    @Test
    public void evaluationFromTheDetailIsStoredAndReturned() {
        // With no key_action the screen returns its result to the caller.
        ServiceEvaluateActivity activity = evaluate(new Intent());
        assertEquals(View.GONE, activity.findViewById(R.id.id_pay_succeed_layout).getVisibility());
        Order stored = fetch(order.getObjectId());
        // The rating of 4 is stored as star 0.8, not 4, and the comment is stored as typed.
        assertEquals("洗得很干净 0.8", stored.getContent() + " " + stored.getStar());
        // Submitting also sets the App-wide hasEvaluated flag.
        assertTrue(App.getInstance().hasEvaluated);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(521, shadow.getResultCode());
        // The float is compared with a tolerance of 1e-6. A missing extra reads as 0 and fails.
        assertEquals(0.8f, shadow.getResultIntent().getFloatExtra("key_float", 0), 1e-6);
        assertEquals("洗得很干净", shadow.getResultIntent().getStringExtra("key_text"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void evaluationAfterPayingGoesOnToMyOrders() {
        // key_action 1 takes the path that stays on screen and starts the next activity.
        ServiceEvaluateActivity activity = evaluate(new Intent().putExtra("key_action", 1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_pay_succeed_layout).getVisibility());
        assertEquals(MyCarRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The comment is stored on this path too.
        assertEquals("洗得很干净", fetch(order.getObjectId()).getContent());
    }
}
