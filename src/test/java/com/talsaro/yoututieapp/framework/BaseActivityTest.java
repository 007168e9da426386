package com.talsaro.yoututieapp.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.util.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void errorsAreToldByCodeAndThePromptKeepsItsOwnMessage() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        activity.showError(101);
        assertEquals("请求失败，错误码：101", ShadowToast.getTextOfLatestToast());

        final int[] clicked = {0};
        activity.tipDialog.setMessage("完善资料后才可以下单哦 亲~");
        activity.tipDialog.setPositiveButton(R.string.str_go_input, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicked[0] = which;
            }
        });
        activity.promptDialog.show();
        assertEquals("完善资料后才可以下单哦 亲~",
                ((TextView) activity.promptDialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        ((Button) activity.promptDialog.findViewById(R.id.btn_right_id)).performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        ((Button) activity.promptDialog.findViewById(R.id.btn_left_id)).performClick();
        assertFalse(activity.promptDialog.isShowing());
    }

    @Test
    public void theHeaderBackClosesTheScreenOnTopAndTheStackForgetsIt() {
        ActivityController<BaseActivity> below = Robolectric.buildActivity(BaseActivity.class).setup();
        ActivityController<BaseActivity> top = Robolectric.buildActivity(BaseActivity.class).setup();
        top.get().initContentView(new HeadViewHelper().showPlainTitle("设置"), true, false, false, 0);
        assertSame(top.get(), ActivityStack.getInstance().getCurrentActivity());

        top.get().findViewById(R.id.ll_left_layout).performClick();
        assertTrue(top.get().isFinishing());
        top.destroy();
        assertSame(below.get(), ActivityStack.getInstance().getCurrentActivity());

        ActivityStack.getInstance().exitApp();
        assertTrue(below.get().isFinishing());
        assertNull(ActivityStack.getInstance().getCurrentActivity());
    }
}
