package com.talsaro.yoututieapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

    @Test
    public void clearIconFollowsTheTextAndClearingIsReported() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.drawableRight, "@android:drawable/ic_delete").build();
        ClearEditText field = new ClearEditText(RuntimeEnvironment.getApplication(), attrs);
        final StringBuilder events = new StringBuilder();
        field.setOnCallBack(new ClearEditText.Callback() {
            @Override public void onTextChange(String text) { events.append("text:").append(text).append(';'); }
            @Override public void onClear() { events.append("clear;"); }
        });
        assertNull(field.getCompoundDrawables()[2]);
        field.setText("ab");
        assertNotNull(field.getCompoundDrawables()[2]);
        field.setText("");
        assertNull(field.getCompoundDrawables()[2]);
        assertEquals("text:ab;clear;", events.toString());
    }
}
