/*
 * First step of the balance ranking: it receives the number of users below the balance, then
 * starts an unfiltered count of all users. LowBalanceRatioCallback turns that second count into a
 * percentage. A failure here ends the chain with onFailure and onFinish.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.CountListener;

import com.talsaro.yoututieapp.model.bmob.bean.User;

class UserCountCallback extends CountListener {
    final MoneyModel outer;
    final CountListener listener;

    UserCountCallback(MoneyModel outer, CountListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int lowerCount) {
        new BmobQuery<User>().count(AppConstants.CONTEXT, User.class, new LowBalanceRatioCallback(this,
            lowerCount));
    }

    @Override
    public void onFailure(int errorCode, String message) {
        listener.onFailure(errorCode, message);
        listener.onFinish();
    }
}
