/*
 * Wraps the caller's OtherLoginListener for third-party login so each success or failure is passed
 * on and then followed by onFinish on the same listener; UserRepository.loginThirdParty creates it
 * after calling onStart.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.OtherLoginListener;

import org.json.JSONObject;

class OtherLoginForwarder extends OtherLoginListener {
    final UserRepository repository;
    final OtherLoginListener listener;
    OtherLoginForwarder(UserRepository repository, OtherLoginListener listener) {
        this.repository=repository;
        this.listener=listener;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        listener.onSuccess(jsonObject);
        listener.onFinish();
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code,msg);
        listener.onFinish();
    }
}
