/*
 * Sends any click it is attached to to the order detail page's handleBack, so the view acts as a
 * back control.
 */
package com.talsaro.yoututieapp;

import android.view.View;

/**
 * 订单详情点击事件
 */
class OrderDetailClickListener implements View.OnClickListener {
    final OrderDetailActivity orderDetailActivity;

    OrderDetailClickListener(OrderDetailActivity orderDetailActivity) {
        this.orderDetailActivity = orderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        orderDetailActivity.handleBack();
    }
}
