package com.talsaro.yoututieapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bmob.v3.listener.FindListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagedLoaderTest {

    private final List<String> rows = new ArrayList<>();
    private final List<Integer> skips = new ArrayList<>();
    private BaseActivity activity;
    private BaseListAdapter<String> adapter;

    /** Serves the rows a page at a time, as a backend would. */
    private final PagedLoader.PagedLoaderCallback<String> callback = new PagedLoader.PagedLoaderCallback<String>() {
        @Override
        public BaseListAdapter<String> createAdapter(List<String> items) {
            adapter = new BaseListAdapter<String>(activity, items, android.R.layout.simple_list_item_1) {
                @Override
                public void convert(ViewHolder holder, String item, int position, View convertView) {
                    ((TextView) convertView).setText(item);
                }
            };
            return adapter;
        }

        @Override
        public void queryPage(int skip, int pageSize, FindListener<String> listener) {
            skips.add(skip);
            listener.onSuccess(new ArrayList<>(rows.subList(Math.min(skip, rows.size()), Math.min(skip + pageSize, rows.size()))));
        }

        @Override
        public void onDataLoaded(List<String> items) {
        }
    };

    @Test
    public void pagesFollowUntilAShortPageAndARefreshStartsAgain() {
        for (int i = 0; i < 23; i++) {
            rows.add("row" + i);
        }
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        PulltoRefreshListView list = new PulltoRefreshListView(activity, null);
        activity.setContentView(list);
        PagedLoader<String> loader = new PagedLoader<>();
        loader.autoRefresh = false;
        loader.load(activity, list, callback);
        for (int i = 0; i < 5; i++) {
            // each page brings the footer into sight, which asks for the next one
            list.setSelection(adapter.getCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(Arrays.asList(0, 10, 20), skips);
        assertTrue(loader.finished);
        assertEquals(23, adapter.getCount());

        list.refresh();
        assertEquals(0, (int) skips.get(3));
        assertFalse(loader.finished);
        assertEquals(10, adapter.getCount());
    }
}
