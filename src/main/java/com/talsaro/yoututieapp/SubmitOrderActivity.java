/*
 * Shows the order confirmation screen. onCreate builds the titled layout, reads the current user,
 * finds views and wires the submit button to SubmitOrderClickListener. It then binds the intent's
 * service list and merchant, with the car-wash service moved to the front before the grid adapter
 * is built. onResume re-reads the current user from App each time the screen returns.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.talsaro.yoututieapp.adapter.ServiceContentAdapter;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.User;

import java.util.Iterator;
import java.util.List;

/**
 * 提交订单页
 *
 */
public class SubmitOrderActivity extends BaseActivity {

    private TextView merchantName;
    private TextView userMobile;
    private GridView serviceGrid;

    ServiceContentAdapter serviceAdapter;

    private List<ServiceInfoDetailBean> services;
    Merchant merchant;
    User user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(new HeadViewHelper().showPlainTitle("提交订单"), false, false
            , false, R.layout.activity_submit_order);

        loadingDialog.setMessage("正在提交订单..");
        // The user must be read before bindData, which shows its mobile number.
        user = App.getInstance().getCurrentUser();

        findViews();
        setListeners();

        bindData();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes only when a user was already set; a null user stays null.
        if (user != null) {
            user = null;
            user = App.getInstance().getCurrentUser();
        }
    }

    @Override
    protected void findViews() {

        userMobile = findView(R.id.id_user_mobile_num);
        serviceGrid = findView(R.id.id_gv_service_content);
        merchantName = findView(R.id.id_merchant_name);

    }

    private void bindData() {

        services = (List<ServiceInfoDetailBean>) getIntent().getExtras().getSerializable("key_list");

        /**
         * 把洗车服务排到第一位
         */
        for (Iterator<ServiceInfoDetailBean> iterator = services.iterator(); iterator.hasNext();) {
            ServiceInfoDetailBean temp = iterator.next();
            if (temp != null && temp.name.trim().equals("洗车")) {
                iterator.remove();
                services.add(0, temp);
                break;
            }
        }

        merchant = (Merchant) getIntent().getExtras().getSerializable("key_bean");

        merchantName.setText(merchant.getName());

        userMobile.setText(user.getMobilePhoneNumber());
        /*服务内容*/
        serviceAdapter = new ServiceContentAdapter(context, services);
        serviceGrid.setAdapter(serviceAdapter);
    }

    @Override
    protected void setListeners() {

        findView(R.id.id_btn_submit_order).setOnClickListener(new SubmitOrderClickListener(this));
    }

}
