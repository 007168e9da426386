/*
 * Starts a gift exchange from ExchangeDetailActivity after three gates. A logged-out user is sent
 * to LoginActivity. A profile missing photo, nickname, mobile, car or car number gets a dialog
 * leading to the profile screen, and a balance below the cost gets a toast. Passing all three, it
 * fetches the goods by id and hands off to ExchangeGetListener.
 */
package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.ToastUtils;

/**
 * Click on EXCHANGE
 */
class ExchangeClickListener implements View.OnClickListener{

    final ExchangeDetailActivity activity;
    ExchangeClickListener(ExchangeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (App.getInstance().isLogin()) {
            User user = App.getInstance().getCurrentUser();
            if (user.getPhoto() != null && user.getNickname() != null
                    && user.getMobilePhoneNumber() != null
                    && user.getCarString() != null && user.getCarNumber() != null) {
                //Validate if user has enough money to exchange
                int totalMoney = user.getTotalMoney();
                // Cost is quantity times unit price: 3 items at 50 cost 150, so a balance of 120
                // is refused.
                int costAmount = activity.quantity * activity.goods.getMoney();
                if (totalMoney >= costAmount) {
                    // The cost and the balance read here travel with the callback.
                    activity.goodsPresenter.getById(activity.goods.getObjectId()
                            , new ExchangeGetListener(this, user, costAmount, totalMoney));
                }else{
                    ToastUtils.showLong(activity.context, "您的油点不足以兑换！");
                }
            }

            //Tip to complete user profie first
            else {
                activity.tipDialog.setMessage("完善资料后才可以兑换礼品哦 亲~");
                activity.tipDialog.setPositiveButton(R.string.str_go_input, new OpenUserInfoClickListener(this));
                activity.promptDialog.show();
            }
        } else {
            IntentUtils.startActivity(activity.activity, LoginActivity.class);
        }
    }
}
