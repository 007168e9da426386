/*
 * Validates and submits the order form. A user missing any of photo, nickname, phone, car or car
 * number gets a prompt leading to the profile screen. Otherwise the selected services are saved as
 * an order for the merchant, and the outcome goes to the order save listener.
 */
package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.model.OrderModel;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

class SubmitOrderClickListener implements View.OnClickListener
{
    final SubmitOrderActivity activity;


    SubmitOrderClickListener(SubmitOrderActivity activity) {this.activity = activity;}


    @Override
    public void onClick(View view)
    {
        // Only null counts as missing here; an empty string passes.
        if (activity.user.getPhoto() == null
            || activity.user.getNickname() == null
            || activity.user.getMobilePhoneNumber() == null
            || activity.user.getCarString() == null
            || activity.user.getCarNumber() == null)
        {
            activity.tipDialog.setMessage("完善资料后才可以下单哦 亲~");
            activity.tipDialog.setPositiveButton(R.string.str_go_input, new CompleteInfoDialogListener(this));
            activity.promptDialog.show();
        }
        else
        {
            // Selected services come from the adapter at click time.
            List selectedServices = activity.serviceAdapter.getSelectedBeans();

            Logger.info("选中的服务:" + selectedServices.toString());
            if (ValidationUtils.isNotEmpty(selectedServices))
            {
                OrderModel.getInstance().saveOrder(activity.user, activity.merchant, selectedServices, new OrderSaveListener(this));
            }
            else
            {
                // An empty selection shows a toast and saves nothing.
                ToastUtils.showShort(activity.context, "请选择一项服务");
            }
        }
    }
}
