/*
 * Positive-button handler that FindOrderListener builds for one Order: it dismisses the activity's
 * order dialog, then starts PayActivity with the order stored in a Bundle.
 */
package com.talsaro.yoututieapp.framework;

import android.content.DialogInterface;
import android.os.Bundle;

import com.talsaro.yoututieapp.PayActivity;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.IntentUtils;

class PayDialogClickListener implements DialogInterface.OnClickListener{
    final FindOrderListener listener;
    final Order order;

    PayDialogClickListener(FindOrderListener listener, Order order) {
        this.listener = listener;
        this.order = order;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.orderDialog.dismiss();
        Bundle bundle = new Bundle();
        // putSerializable accepts Order, so Order implements Serializable; the receiving activity
        // has to read it back under the same "key_bean" key.
        bundle.putSerializable("key_bean", order);
        IntentUtils.startActivity(listener.activity.context, PayActivity.class, bundle);
    }
}
