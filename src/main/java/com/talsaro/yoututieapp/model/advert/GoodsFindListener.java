/*
 * Passes the goods page result or error from Bmob to the caller's FindListener and then calls
 * onFinish, closing the onStart that GoodsRepository.queryPage sent before the query.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Goods;

import java.util.List;

class GoodsFindListener extends FindListener<Goods> {
    final GoodsRepository repository;
    final FindListener listener;
    GoodsFindListener(GoodsRepository goodsRepository, FindListener listener) {
        this.repository = goodsRepository;
        this.listener = listener;
    }

    @Override
    public void onSuccess(List<Goods> list) {
        listener.onSuccess(list);
        listener.onFinish();
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
        // Finish is sent on the error path too, so onStart is matched on both outcomes.
        listener.onFinish();
    }
}
