/*
 * Shows the first stage of an order's detail: the merchant's picture and name, the order time and
 * a status line. The Order comes from the fragment arguments under "key_bean" and is read once in
 * initData, so the arguments must be set before the fragment starts.
 */
package com.talsaro.yoututieapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.BaseFragment;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.ImageLoader;

public class OrderDetailFlow1  extends BaseFragment {

    private NetworkImageView mainPicView;
    private TextView nameView;
    private TextView timeView;
    private TextView statusView;
    private Order order;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showStateViews(null, false, false, false, R.layout.fragment_order_detail_flow1);
// 派单地点 （mainPic, name, time 派单时间, status）
        mainPicView = findView(R.id.id_main_pic);
        nameView = findView(R.id.id_name);
        timeView = findView(R.id.id_time);
        statusView = findView(R.id.id_status);

        initViews();

    }
    private void initViews() {
        Bundle data = getArguments();
        // Arguments must contain a serialized Order with a merchant; a missing bundle or merchant
        // makes the dereferences below throw.
        order = (Order) data.getSerializable("key_bean");
        Merchant store = order.getMerchant();

        ImageLoader.load(mainPicView, store.getPhoto());
        nameView.setText(store.getName());

        timeView.setText(order.getOrderTime().getDate());

        // States 1 and 2 use string resources, 3 and 5 share the "waiting for payment" text, and
        // any other state leaves the layout's default text.
        switch (order.getState()) {
            case 1:
                statusView.setText(getString(R.string.str_str_already_down_order));
                break;
            case 2:
                statusView.setText(getString(R.string.str_merchant_receive_order));
                break;
            case 3:
            case 5:
                statusView.setText("等待付款");
                break;
            default:
                break;
        }
    }
    @Override
    public void initContent() {
    }
}
