/*
 * Callback for a Bmob GetListener request: on success it casts the result to Order, adds a go-pay
 * button bound to that order to the activity's order dialog builder, and shows the order dialog
 * unless the activity is finishing. Failures are only logged.
 */
package com.talsaro.yoututieapp.framework;

import cn.bmob.v3.listener.GetListener;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.Logger;

class FindOrderListener extends GetListener {

    final BaseActivity activity;

    FindOrderListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        showPayDialog((Order) o);
    }

    public void showPayDialog(Order order) {
        activity.orderDialogBuilder.setPositiveButton(R.string.str_go_pay,
                new PayDialogClickListener(this, order));
        if (!activity.isFinishing()) {
            activity.orderDialog.show();
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        Logger.error("notifyMsg-findOrderById" + msg);
    }
}
