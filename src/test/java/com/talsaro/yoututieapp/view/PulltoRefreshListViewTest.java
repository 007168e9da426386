package com.talsaro.yoututieapp.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PulltoRefreshListViewTest {

    private final StringBuilder calls = new StringBuilder();
    private Activity activity;
    private PulltoRefreshListView list;
    private ArrayAdapter<String> adapter;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        list = new PulltoRefreshListView(activity, null);
        list.setOnRefreshListener(new PulltoRefreshListView.OnRefreshListener() {
            @Override public void onRefresh() { calls.append("refresh;"); }
            @Override public void onLoadMore() { calls.append("more;"); }
        });
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        activity.setContentView(list);
    }

    private void touch(int action, float y) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullPastTheHeaderRefreshesAndStopFoldsItAway() {
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 50);
        touch(MotionEvent.ACTION_UP, 50);
        assertEquals("", calls.toString());
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 200);
        touch(MotionEvent.ACTION_UP, 200);
        assertEquals("refresh;", calls.toString());
        assertEquals(3, list.refreshState);
        idle();
        assertEquals(60, list.refreshView.getHeight());
        list.stopRefresh();
        idle();
        assertEquals(0, list.refreshState);
        assertEquals(0, list.refreshView.getHeight());
    }

    @Test
    public void footerInSightLoadsMoreUntilNoMoreData() {
        idle();
        assertEquals("", calls.toString());
        adapter.add("a");
        idle();
        assertEquals("more;", calls.toString());
        list.stopRefresh();
        list.setNoMoreData();
        adapter.notifyDataSetChanged();
        idle();
        list.refresh();
        list.stopRefresh();
        idle();
        assertEquals("more;refresh;more;", calls.toString());
    }
}
