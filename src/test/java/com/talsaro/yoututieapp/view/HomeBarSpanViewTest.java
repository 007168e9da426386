package com.talsaro.yoututieapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeBarSpanViewTest {

    @Test
    public void tapChecksTheTabAndReportsItResetUnchecks() {
        HomeBarSpanView tab = new HomeBarSpanView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.barIconNormal, "@android:drawable/star_off")
                .addAttribute(R.attr.barIconChecked, "@android:drawable/star_on")
                .addAttribute(R.attr.barText, "养车").build());
        final View[] clicked = new View[1];
        tab.setOnBottomBarClickListener(new HomeBarSpanView.OnBottomBarClickListener() {
            @Override public void onClick(View v) { clicked[0] = v; }
        });
        ImageView icon = (ImageView) tab.getChildAt(0);
        assertEquals("养车", ((TextView) tab.getChildAt(1)).getText().toString());
        assertFalse(tab.isSelected());
        tab.performClick();
        assertSame(tab, clicked[0]);
        assertTrue(tab.isSelected());
        assertEquals(android.R.drawable.star_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tab.reset();
        assertFalse(tab.isSelected());
        assertEquals(android.R.drawable.star_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
