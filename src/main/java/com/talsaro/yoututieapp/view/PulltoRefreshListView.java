package com.talsaro.yoututieapp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and load-more at the bottom: pulling the top past the
 * header height and releasing refreshes; reaching the footer of a non-empty list loads more, until
 * setNoMoreData. stopRefresh ends either.
 */
public class PulltoRefreshListView extends ListView {

    private static final String[] STATE_TEXTS = {"下拉刷新", "下拉刷新", "松开刷新", "正在刷新..."};
    private static final String NO_MORE_TEXT = "没有更多了";
    private static final String MORE_TEXT = "加载更多";

    TextView refreshView;
    private TextView footerView;
    private final ValueAnimator heightAnimator = new ValueAnimator();
    /**
     * 0 idle, 1 pulling, 2 pulled far enough to refresh on release, 3 refreshing.
     */
    int refreshState;
    private final int refreshHeight;
    private float downY;
    private boolean loadingMore;
    private boolean noMoreData;
    private OnRefreshListener listener;

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public PulltoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        // The list measures a header of height 0 as wrap content, so the height is set on the
        // text inside a wrapping header.
        LinearLayout headerView = new LinearLayout(context);
        refreshView = new TextView(context);
        refreshView.setGravity(Gravity.CENTER);
        headerView.addView(refreshView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(headerView, null, false);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
        footerView.setText(MORE_TEXT);
        addFooterView(footerView, null, false);
        setOnScrollListener(new LoadMoreScrollListener());
        heightAnimator.addUpdateListener(new HeightUpdateListener(this));
        setRefreshState(0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    private void setRefreshState(int state) {
        // A pull or refresh takes over the header from a fold still running.
        heightAnimator.cancel();
        refreshState = state;
        refreshView.setText(STATE_TEXTS[state]);
    }

    void changeHeight(int height) {
        refreshView.getLayoutParams().height = height;
        refreshView.requestLayout();
    }

    /**
     * Shows the refreshing header and asks the listener for fresh data; load-more is open again.
     */
    public void refresh() {
        setSelection(0);
        setRefreshState(3);
        changeHeight(refreshHeight);
        noMoreData = false;
        footerView.setText(MORE_TEXT);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * Ends loading more at once, and a refresh by fading the header text out and then folding the
     * header away.
     */
    public void stopRefresh() {
        loadingMore = false;
        footerView.setText(noMoreData ? NO_MORE_TEXT : MORE_TEXT);
        if (refreshState == 3) {
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(300);
            fadeOut.setAnimationListener(new RefreshAnimationListener(this));
            refreshView.startAnimation(fadeOut);
        }
    }

    void resetRefresh() {
        setRefreshState(0);
        refreshView.setVisibility(VISIBLE);
        heightAnimator.setIntValues(refreshView.getLayoutParams().height, 0);
        heightAnimator.start();
    }

    public void setNoMoreData() {
        noMoreData = true;
        footerView.setText(NO_MORE_TEXT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshState != 3) {
            int pull = (int) (ev.getY() - downY) / 2;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (getFirstVisiblePosition() == 0 && pull > 0) {
                        setRefreshState(pull < refreshHeight ? 1 : 2);
                        changeHeight(pull);
                    }
                    break;
                default: // up or cancel
                    if (refreshState == 2) {
                        refresh();
                    } else if (refreshState == 1) {
                        resetRefresh();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private class LoadMoreScrollListener implements OnScrollListener, Runnable {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
            // Only once rows are shown and the footer is in sight; posted, as this runs in layout.
            boolean hasRows = totalCount > getHeaderViewsCount() + getFooterViewsCount();
            if (hasRows && first + visibleCount >= totalCount && !loadingMore && !noMoreData
                    && refreshState == 0 && listener != null) {
                loadingMore = true;
                footerView.setText("正在加载...");
                post(this);
            }
        }

        @Override
        public void run() {
            listener.onLoadMore();
        }
    }
}
