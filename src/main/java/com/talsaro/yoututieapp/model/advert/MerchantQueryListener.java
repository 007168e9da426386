/*
 * Wraps a caller's FindListener for merchant queries so that each success or error is passed on
 * and then followed by onFinish on the same wrapped listener.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Merchant;

import java.util.List;

class MerchantQueryListener extends FindListener<Merchant> {
    final MerchantRepository repository;
    final FindListener listener;
    MerchantQueryListener(MerchantRepository merchantRepository, FindListener listener) {
        this.repository=merchantRepository;
        this.listener=listener;
    }

    @Override
    public void onSuccess(List<Merchant> list) {
        // The result goes out first and onFinish second, so the caller always sees the data or
        // error before the finish signal.
        listener.onSuccess(list);
        listener.onFinish();
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code,msg);
        listener.onFinish();
    }
}
