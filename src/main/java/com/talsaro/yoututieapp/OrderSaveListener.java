/*
 * Handles saving a new order from the order form. Progress is shown on start and cleared on
 * finish, a saved order opens its detail screen and closes the form, and a failure shows an error.
 * Success also requests a push token so the merchant can be notified.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.model.bmob.callback.SaveResultCallback;
import com.talsaro.yoututieapp.util.IntentUtils;

class OrderSaveListener extends SaveResultCallback<Order>
{
    final SubmitOrderClickListener listener;

    OrderSaveListener(SubmitOrderClickListener listener) {this.listener = listener;}


    @Override
    public void onSaveResult(Order order)
    {
        // A null order leaves the form open with no message.
        if (order != null)
        {
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_bean", order);
            IntentUtils.startActivity(listener.activity, OrderDetailActivity.class, bundle);
            listener.activity.closeActivity();
        }
    }


    @Override
    public void onStart()
    {
        listener.activity.showProgress(true);
    }


    @Override
    public void onFinish()
    {
        listener.activity.showProgress(false);
    }


    @Override
    public void onSuccess()
    {
        // The merchant push is sent by PushCallback once the token arrives, independent of the
        // detail screen.
        App.getInstance().requestPushToken(new PushCallback(this));
    }


    @Override
    public void onFailure(int code, String msg)
    {
        listener.activity.showError(code);
    }
}
