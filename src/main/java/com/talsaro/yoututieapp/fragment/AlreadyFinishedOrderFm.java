/*
 * Shows a pull-to-refresh list of orders with loading more turned off, filled by a PagedLoader
 * that gets the list view and an AlreadyFinishedPageLoader bound to this fragment.
 * initData(Bundle) sets up the views and starts the first load, initContent attaches the item
 * click handler, and refresh() reloads from scratch.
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

public class AlreadyFinishedOrderFm extends BaseFragment {
    private PulltoRefreshListView listView;

    PagedLoader<Order> refreshHelper = new PagedLoader<Order>();
    OrderAdapter adapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        showStateViews(null,true,false,false,R.layout.include_refresh_list);
        listView = findView(R.id.id_list);
        // Set before refresh() so that the first load already runs with loading more disabled.
        refreshHelper.loadMoreEnabled = false;
        ((TextView)findView(R.id.id_empty_text)).setText("没有订单哦~");
        refresh();
    }

    @Override
    public void initContent() {
        listView.setOnItemClickListener(new AlreadyFinishedClickListener(this));
    }

    public void refresh() {
        // 切回加载状态
        if (stateView.getViewState() != 0)
          stateView.setViewState(0);
        // 每次加载前，都把帮助类清零一下
        refreshHelper.reset();
        // 恢复标志位
        refreshHelper.resetFlags();
        // getActivity() is cast to BaseActivity, so hosting this fragment in any other activity
        // throws ClassCastException here.
        refreshHelper.load((BaseActivity)getActivity(), listView, new AlreadyFinishedPageLoader(this));
    }


}
