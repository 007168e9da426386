package com.talsaro.yoututieapp.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiStateViewTest {

    @Test
    public void onlyTheCurrentStateIsVisible() {
        MultiStateView view = new MultiStateView(RuntimeEnvironment.getApplication());
        view.setViewForState(android.R.layout.simple_list_item_1, 2);
        view.setViewForState(android.R.layout.simple_list_item_2, 0);
        View empty = view.getChildAt(0);
        View content = view.getChildAt(1);
        assertEquals(0, view.getViewState());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
        view.setViewState(2);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        view.setViewForState(android.R.layout.simple_list_item_1, 3, true);
        assertEquals(3, view.getViewState());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, view.getChildAt(2).getVisibility());
    }
}
