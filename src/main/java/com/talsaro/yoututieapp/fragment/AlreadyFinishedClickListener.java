/*
 * Opens the order detail screen for a tapped row of the finished-orders list. The row's Order is
 * read from the list's adapter, put into a Bundle under "key_bean" and passed to
 * OrderDetailActivity, started from the owning fragment's activity.
 */
package com.talsaro.yoututieapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsaro.yoututieapp.OrderDetailActivity;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.IntentUtils;

/**
 * 已完成订单
 */
class AlreadyFinishedClickListener implements AdapterView.OnItemClickListener {
    final AlreadyFinishedOrderFm owner;

    AlreadyFinishedClickListener(AlreadyFinishedOrderFm owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Order bean = (Order) parent.getAdapter()
                .getItem(position);
        Bundle data = new Bundle();
        data.putSerializable("key_bean", bean);
        IntentUtils.startActivity(owner.getActivity(), OrderDetailActivity.class,
                data);
    }
}
