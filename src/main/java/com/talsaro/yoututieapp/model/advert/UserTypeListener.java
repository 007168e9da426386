/*
 * Tells a DefaultCallback whether the first user found has type 1; it answers false for an empty
 * result and passes query errors on as code and message.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.DefaultCallback;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

class UserTypeListener extends
        FindListener<User> {
    final UserRepository owner;
    final DefaultCallback callback;

    UserTypeListener(UserRepository owner, DefaultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<User> list) {
        // Starting at false means an empty list answers false without reading any element; a
        // user's type is logged and compared only when a user exists.
        boolean legal = false;
        if (ValidationUtils.isNotEmpty(list)) {
            User user = list.get(0);
            Logger.debug("User type:------------->>" + user.getType());
            legal = user.getType() == 1;
        }
        callback.onBoolResult(legal);
    }

    @Override
    public void onError(int code, String msg) {
        callback.onIntStringResult(code, msg);
    }
}
