package com.talsaro.yoututieapp.util;

import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

import java.util.List;

import cn.bmob.v3.listener.FindListener;

/**
 * Pages a list view: pull down reloads from the first page, reaching the bottom loads the next
 * page, and a page shorter than the page size ends the list.
 */
public class PagedLoader<T> {

    public static final int PAGE_SIZE = 10;

    /** Whether reaching the bottom loads another page. */
    public boolean loadMoreEnabled = true;
    /** Whether a load starts by showing the pull-down refresh. */
    public boolean autoRefresh = true;
    /** Set once a page shorter than the page size has arrived. */
    public boolean finished;
    /** Set while a next page is being loaded. */
    public boolean loadingMore;

    private BaseActivity activity;
    private PulltoRefreshListView listView;
    private PagedLoaderCallback<T> callback;
    private BaseListAdapter<T> adapter;
    /** How many items have been loaded; the next page starts there. */
    private int loadedCount;

    public interface PagedLoaderCallback<T> {
        BaseListAdapter<T> createAdapter(List<T> items);

        /** Asks for pageSize items after the first skip ones. */
        void queryPage(int skip, int pageSize, FindListener<T> listener);

        void onDataLoaded(List<T> items);
    }

    public void load(BaseActivity activity, PulltoRefreshListView listView, PagedLoaderCallback<T> callback) {
        this.activity = activity;
        this.callback = callback;
        if (this.listView != listView) {
            this.listView = listView;
            adapter = null;
            listView.setOnRefreshListener(new PulltoRefreshListView.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reset();
                    resetFlags();
                    queryNextPage();
                }

                @Override
                public void onLoadMore() {
                    if (loadMoreEnabled && !finished && !loadingMore) {
                        loadingMore = true;
                        queryNextPage();
                    } else {
                        PagedLoader.this.listView.stopRefresh();
                    }
                }
            });
        }
        if (autoRefresh) {
            listView.refresh();
        } else {
            if (loadedCount == 0) {
                // a load from the first page starts a list that is not finished yet
                resetFlags();
            }
            queryNextPage();
        }
    }

    private void queryNextPage() {
        callback.queryPage(loadedCount, PAGE_SIZE, new FindListener<T>() {
            @Override
            public void onSuccess(List<T> items) {
                showPage(items);
            }

            @Override
            public void onError(int code, String msg) {
                loadingMore = false;
                listView.stopRefresh();
                activity.showError(code);
            }
        });
    }

    private void showPage(List<T> items) {
        if (adapter == null) {
            adapter = callback.createAdapter(items);
            listView.setAdapter(adapter);
        } else {
            if (loadedCount == 0) {
                adapter.clearItems();
            }
            if (adapter.items == null) {
                adapter.setItems(items);
            } else {
                adapter.items.addAll(items);
            }
            adapter.notifyDataSetChanged();
        }
        loadedCount += items.size();
        callback.onDataLoaded(items);
        listView.stopRefresh();
        loadingMore = false;
        if (items.size() < PAGE_SIZE || !loadMoreEnabled) {
            finished = true;
            listView.setNoMoreData();
        }
    }

    /** The next load starts again from the first page. */
    public void reset() {
        loadedCount = 0;
    }

    public void resetFlags() {
        finished = false;
        loadingMore = false;
    }

    /** Empties the list shown. */
    public void clear() {
        if (adapter != null) {
            adapter.clearItems();
        }
    }
}
