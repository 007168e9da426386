/*
 * Wraps the caller's UpdateListener for a user update so success or failure is passed on and then
 * followed by onFinish; UserRepository.updateUser pairs it with an earlier onStart.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.UpdateListener;

class UserUpdateListener extends UpdateListener {
    final UserRepository repository;
    final UpdateListener listener;

    UserUpdateListener(UserRepository repository, UpdateListener listener) {
        this.repository=repository;
        this.listener=listener;
    }
    @Override public void onSuccess() {
        listener.onSuccess();
        listener.onFinish();
    }

    @Override public void onFailure(int code, String msg) {
        listener.onFailure(code,msg);
        listener.onFinish();
    }
}
