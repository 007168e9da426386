/*
 * Robolectric tests for BaseActivity and CommonDialog. The first test sets up two screens and
 * gives the top one a header. It clicks the header's left area and checks that the top screen
 * finishes and, once destroyed, ActivityStack reports the lower screen as current. The second test
 * shows a message dialog and a tips dialog from CommonDialog.Builder and checks that each still
 * shows after a back key press.
 */
package com.talsaro.yoututieapp.framework;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.util.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void theHeaderBackClosesTheScreenOnTopAndTheStackForgetsIt() {
        ActivityController<BaseActivity> below = Robolectric.buildActivity(BaseActivity.class).setup();
        ActivityController<BaseActivity> top = Robolectric.buildActivity(BaseActivity.class).setup();
        top.get().initContentView(new HeadViewHelper().showPlainTitle("设置"), true, false, false, 0);
        // Checking that the top screen is current first proves the last assertion sees the stack
        // move back, not a stack that never held it.
        assertSame(top.get(), ActivityStack.getInstance().getCurrentActivity());

        top.get().findViewById(R.id.ll_left_layout).performClick();
        assertTrue(top.get().isFinishing());
        // The stack is checked only after destroy, since isFinishing alone leaves the activity
        // alive.
        top.destroy();
        assertSame(below.get(), ActivityStack.getInstance().getCurrentActivity());
    }

    @Test
    public void theBackKeyLeavesADialogBuiltNotCancelable() {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        for (CommonDialog dialog : new CommonDialog[]{new CommonDialog.Builder(screen).createMessageDialog(),
                new CommonDialog.Builder(screen).createTipsDialog()}) {
            dialog.show();
            dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(dialog.isShowing());
        }
    }
}
