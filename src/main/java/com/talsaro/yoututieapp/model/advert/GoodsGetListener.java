/*
 * Relays one Goods fetched by id to the caller's GetListener, and ends both the success and the
 * failure path with onFinish to match the onStart sent by GoodsRepository.getById.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.GetListener;

import com.talsaro.yoututieapp.model.bmob.bean.Goods;

class GoodsGetListener extends GetListener<Goods> {
    final GoodsRepository repository;
    final GetListener listener;
    GoodsGetListener(GoodsRepository goodsRepository, GetListener listener) {
        this.repository = goodsRepository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Goods result) {
        // The success work lives in the public handleGoods, which can be called directly to
        // forward a Goods and finish in the same way.
        handleGoods(result);
    }

    public void handleGoods(Goods result) {
        listener.onSuccess(result);
        listener.onFinish();
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
        listener.onFinish();
    }
}
