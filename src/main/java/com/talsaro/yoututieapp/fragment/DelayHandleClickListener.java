/*
 * Opens OrderDetailActivity for a tapped row of the delayed-orders list, passing the row's Order
 * from the adapter in a Bundle under "key_bean".
 */
package com.talsaro.yoututieapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsaro.yoututieapp.OrderDetailActivity;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.IntentUtils;

/**
 * 延迟处理订单
 */
class DelayHandleClickListener implements AdapterView.OnItemClickListener {

    final DelayHandleOrderFm owner;

    DelayHandleClickListener(DelayHandleOrderFm owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Order bean = (Order) parent.getAdapter().getItem(position);
        Bundle data = new Bundle();
        data.putSerializable("key_bean", bean);
        IntentUtils.startActivity(owner.getActivity(), OrderDetailActivity.class,
                data);
    }
}
