/*
 * Loads one order for the order detail page. Progress is shown while the query runs, a returned
 * order is stored on the activity and handed in a Bundle to showFlowFragment, and a failure shows
 * the error code.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;

import cn.bmob.v3.listener.GetListener;

import com.talsaro.yoututieapp.model.bmob.bean.Order;

/**
 * 订单详情查询订单回调函数
 */
class OrderDetailGetListener extends GetListener {
    final OrderDetailActivity orderDetailActivity;

    /**
     * 构造函数
     * @param orderDetailActivity 订单详情
     */
    OrderDetailGetListener(OrderDetailActivity orderDetailActivity) {
        this.orderDetailActivity = orderDetailActivity;
    }

    /**
     * 查询成功后返回订单
     * @param o 订单
     */
    @Override
    public void onSuccess(Object o) {
        showOrder((Order)o);
    }

    /**
     * 查询开始...
     */
    @Override
    public void onStart() {
        orderDetailActivity.showProgress(true);
    }

    @Override
    public void onFinish() {
        orderDetailActivity.showProgress(false);
    }

    public void showOrder(Order order) {
        // A null result changes nothing: no order is stored and no fragment is shown.
        if (order != null) {
            // The order is stored before the fragment is shown, so the activity and the fragment
            // refer to the same Order.
            orderDetailActivity.order = order;
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_bean", order);
            orderDetailActivity.showFlowFragment(bundle);
        }
    }

    /**
     * 当完成订单查询失败时
     *
     * @param i 错误码
     * @param s 错误说明
     */
    @Override
    public void onFailure(int i, String s) {
        orderDetailActivity.showError(i);
    }
}
