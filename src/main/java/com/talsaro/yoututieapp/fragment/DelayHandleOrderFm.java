/*
 * Shows a pull-to-refresh list of orders with loading more turned off, filled by a PagedLoader
 * driven by a DelayHandlePageLoader bound to this fragment. initData(Bundle) looks up the views,
 * sets the empty text and starts the first load, initContent attaches a DelayHandleClickListener,
 * and refresh() resets the loader and loads again.
 */
package com.talsaro.yoututieapp.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.adapter.OrderAdapter;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.framework.BaseFragment;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

public class DelayHandleOrderFm extends BaseFragment {
    private PulltoRefreshListView listView;

    PagedLoader<Order> refreshHelper = new PagedLoader<Order>();
    OrderAdapter adapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        showStateViews(null,true,false,false,R.layout.include_refresh_list);
        // Looked up before refresh() runs, because refresh() passes this list view to the loader.
        listView = findView(R.id.id_list);
        ((TextView)findView(R.id.id_empty_text)).setText("没有订单哦~");
        // Must be set before refresh() so that the first load sees it.
        refreshHelper.loadMoreEnabled = false;
        refresh();
    }

    @Override
    public void initContent() {
        listView.setOnItemClickListener(new DelayHandleClickListener(this));
    }

    /**
     * Clears the loader and its flags before each load, and shows the list again in case it was
     * empty before.
     */
    public void refresh() {
        if (stateView.getViewState() != 0) {
            stateView.setViewState(0);
        }
        // 每次加载前，都把帮助类清零一下
        refreshHelper.reset();
        // 恢复标志位
        refreshHelper.resetFlags();
        // The cast throws ClassCastException unless the hosting activity is a BaseActivity.
        refreshHelper.load((BaseActivity)getActivity(), listView, new DelayHandlePageLoader(this));
    }


}
