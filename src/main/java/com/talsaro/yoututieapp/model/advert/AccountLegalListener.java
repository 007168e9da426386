/*
 * Reports to a DefaultCallback whether a User lookup found a legal account, and passes query
 * errors on unchanged as code and message.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.DefaultCallback;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

class AccountLegalListener extends FindListener<User> {
    final UserRepository owner;
    final DefaultCallback callback;

    AccountLegalListener(UserRepository owner, DefaultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<User> list) {
        Logger.debug("checkoutAccountLegalByMobile-succeed:" + list.toString());
        //此账号合法
        boolean legal = ValidationUtils.isNotEmpty(list) && list.get(0).getType() == 1;
        callback.onBoolResult(legal);
    }

    @Override
    public void onError(int code, String msg) {
        callback.onIntStringResult(code, msg);
    }
}
