/*
 * Supplies PagedLoader with finished orders of the logged-in user, page by page, and builds the
 * list adapter. The adapter is stored on the owning fragment, and the fragment's state view
 * switches when a fresh load comes back empty.
 */
package com.talsaro.yoututieapp.fragment;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.adapter.OrderAdapter;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.model.OrderModel;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

/**
 * 已完成订单
 */
class AlreadyFinishedPageLoader implements PagedLoader.PagedLoaderCallback<Order> {
    /**
     * Pages finished orders for the current user. It also exposes the adapter to the fragment
     * through its adapter field.
     */
    final AlreadyFinishedOrderFm owner;

    AlreadyFinishedPageLoader(AlreadyFinishedOrderFm owner) {
        this.owner = owner;
    }

    @Override
    public void onDataLoaded(List<Order> list) {
        // Only a first or refresh load can show the empty state; an empty page while loading more
        // just means the end of the list.
        if (!owner.refreshHelper.loadingMore && !ValidationUtils.isNotEmpty(list)) {
            owner.stateView.setViewState(2);
        }
    }

    @Override
    public BaseListAdapter<Order> createAdapter(List<Order> list) {
        // The adapter is kept on the fragment so that other fragment code can reach the same list.
        owner.adapter = new OrderAdapter(owner.getActivity(), list);
        return owner.adapter;
    }

    @Override
    public void queryPage(int skip, int pageSize, FindListener<Order> listener) {
        // The third argument is true here and false in DelayHandlePageLoader; it is all that
        // separates the two order queries.
        OrderModel.getInstance().queryUserOrders(skip, pageSize, true, App.getInstance()
                .getCurrentUser()
                .getObjectId(), listener);
    }
}
