/*
 * First step of the goods-exchange chain, run once the exchange note is saved: it writes a
 * MoneyDetailRecord for the goods. ExchangeStockListener then lowers the stock,
 * UserMoneyUpdateListener deducts the points and ExchangeDoneListener opens the success screen.
 * Each step starts only from the success of the one before. Progress is shown in onStart and
 * hidden on any failure along the chain or at its end.
 */
package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.model.MoneyDetailModel;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.model.bmob.bean.MoneyDetailRecord;
import com.talsaro.yoututieapp.model.bmob.callback.SaveStringCallback;

class ExchangeRecordCallback extends SaveStringCallback {

    final ExchangeGetListener owner;

    /**
     * The stock count as read before the exchange; ExchangeStockListener subtracts the quantity
     * from this value rather than reading the count again.
     */
    final Integer remainCount;

    final Goods goods;

    ExchangeRecordCallback(ExchangeGetListener owner, Integer remainCount, Goods goods) {
        this.owner = owner;
        this.remainCount = remainCount;
        this.goods = goods;
    }

    @Override
    public void onSaveSuccess(String exchangeNote) {
        /**保存我的兑换信息，更新我的积分和剩余兑换数**/
        MoneyDetailRecord record = new MoneyDetailRecord();
        record.setIsGood(true);
        record.setGoods(owner.parent.activity.goods);
        record.setPhoto(owner.parent.activity.goods.getPhoto());
        // owner.user and owner.cost come from the ExchangeGetListener that created this callback;
        // the goods, photo, title and quantity come from the activity.
        record.setUser(owner.user);
        record.setMoney(owner.cost);
        record.setTitle(owner.parent.activity.goods.getTitle());
        record.setCount(owner.parent.activity.quantity);

        // The note is carried forward so ExchangeDoneListener can later show it on the success
        // screen.
        MoneyDetailModel.getInstance().saveRecord(record, new ExchangeStockListener(ExchangeRecordCallback.this, exchangeNote));
    }

    @Override
    public void onStart() {
        owner.parent.activity.showProgress(true);
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.parent.activity.showError(code);
        owner.parent.activity.showProgress(false);
    }
}
