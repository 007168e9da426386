/*
 * Supplies PagedLoader with the logged-in user's orders, using the query flag set to false, as
 * opposed to true for finished orders. It creates the OrderAdapter and stores it on the owning
 * fragment. When a non-load-more result is empty it switches the fragment's state view.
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
 * 延迟处理订单
 */
class DelayHandlePageLoader implements  PagedLoader.PagedLoaderCallback<Order> {
    /**
     * Pages delayed-handling orders for the current user and stores the adapter on the fragment's
     * adapter field.
     */
    final DelayHandleOrderFm owner;

    DelayHandlePageLoader(DelayHandleOrderFm owner) {
        this.owner = owner;
    }

    @Override
    public BaseListAdapter<Order> createAdapter(List<Order> list) {
        owner.adapter = new OrderAdapter(owner.getActivity(), list);
        return owner.adapter;
    }

    @Override
    public void queryPage(int skip, int pageSize, FindListener<Order> listener) {
        // getCurrentUser() is dereferenced directly, so a user must be logged in before any page
        // is queried.
        OrderModel.getInstance().queryUserOrders(skip, pageSize, false, App.getInstance()
                .getCurrentUser()
                .getObjectId(), listener);
    }


    @Override
    public void onDataLoaded(List<Order> list) {
        // An empty page that arrives while loading more leaves the list as it is; only an empty
        // first or refreshed load changes the state view.
        if (!owner.refreshHelper.loadingMore) {
            if (!ValidationUtils.isNotEmpty(list)) {
                owner.stateView.setViewState(2);
            }
        }
    }
}
