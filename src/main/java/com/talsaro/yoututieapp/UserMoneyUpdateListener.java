/*
 * Third step of the exchange chain: after the stock is reduced, it sets the user's total points to
 * the earlier balance minus the quantity times the goods' money value. On success it hands on to
 * ExchangeDoneListener.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.model.bmob.bean.User;

class UserMoneyUpdateListener extends UpdateListener {

    final ExchangeStockListener owner;

    UserMoneyUpdateListener(ExchangeStockListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        User u = new User();
        // For example, 500 points with a quantity of 2 and a value of 100 gives 300; the result is
        // written as an absolute total computed from the balance captured earlier.
        u.setTotalMoney(owner.owner.owner.points - owner.owner.owner.parent.activity.quantity * owner.owner.owner.parent.activity.goods.getMoney());
        u.update(owner.owner.owner.parent.activity.appContext, owner.owner.owner.user.getObjectId(), new ExchangeDoneListener(UserMoneyUpdateListener.this));
    }

    @Override
    public void onFailure(int i, String s) {
        owner.owner.owner.parent.activity.showProgress(false);
        owner.owner.owner.parent.activity.showError(i);
    }
}
