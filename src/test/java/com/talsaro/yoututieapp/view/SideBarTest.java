package com.talsaro.yoututieapp.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    @Test
    public void touchedHeightMapsToLettersReportedOnChange() {
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication(), null);
        bar.layout(0, 0, 20, 260); // 10 px per letter
        final StringBuilder letters = new StringBuilder();
        bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override public void onTouchingLetterChanged(String letter, int index) { letters.append(letter).append(index).append(';'); }
        });
        float[][] touches = {{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 8}, {MotionEvent.ACTION_MOVE, 255},
                {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_MOVE, -5}, {MotionEvent.ACTION_UP, -5}, {MotionEvent.ACTION_DOWN, 125}};
        for (float[] touch : touches) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, (int) touch[0], 10, touch[1], 0));
        }
        assertEquals("A0;Z25;A0;M12;", letters.toString());
    }
}
