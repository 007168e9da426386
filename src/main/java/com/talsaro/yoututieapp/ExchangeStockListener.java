/*
 * Second step of the exchange chain: after the money record is saved, it sets the goods' remaining
 * count to the earlier count minus the exchanged quantity. On success it hands on to
 * UserMoneyUpdateListener.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.SaveListener;

import com.talsaro.yoututieapp.model.bmob.bean.Goods;

class ExchangeStockListener extends SaveListener {

    final ExchangeRecordCallback owner;

    final String exchangeNote;

    ExchangeStockListener(ExchangeRecordCallback owner, String exchangeNote) {
        this.owner = owner;
        this.exchangeNote = exchangeNote;
    }

    @Override
    public void onSuccess() {
        // For example, a remaining count of 10 and a quantity of 2 gives 8.
        int newRemainCount = owner.remainCount.intValue() - owner.owner.parent.activity.quantity;
        Goods goods = new Goods();
        // A fresh Goods object with only remainCount set is used to update the record with the
        // captured goods' object id.
        goods.setRemainCount(newRemainCount);
        goods.update(owner.owner.parent.activity.appContext, owner.goods.getObjectId(), new UserMoneyUpdateListener(ExchangeStockListener.this));
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.owner.parent.activity.showError(code);
        owner.owner.parent.activity.showProgress(false);
    }
}
