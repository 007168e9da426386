/*
 * Checks stock before exchanging. It receives the goods freshly fetched by id, and if their
 * remaining count covers the requested quantity it calls ExchangeModel with the activity's goods
 * and the user. ExchangeRecordCallback gets the fresh count and goods; otherwise an out-of-stock
 * toast is shown.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.GetListener;

import com.talsaro.yoututieapp.model.ExchangeModel;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.ToastUtils;

class ExchangeGetListener extends GetListener {
    final ExchangeClickListener parent;
    final User user;
    /**
     * Cost computed by ExchangeClickListener as quantity times price.
     */
    final int cost;//消费
    /**
     * User's total balance as read when the click was handled.
     */
    final int points;//剩余

    ExchangeGetListener(ExchangeClickListener parent, User user, int cost, int points) {
        this.parent = parent;
        this.user = user;
        this.cost = cost;
        this.points = points;
    }

    @Override
    public void onSuccess(Object o) {
        handleGoods((Goods) o);
    }

    @Override
    public void onStart() {
        parent.activity.showProgress(true);
    }

    /**
     * Success Callback
     * @param goods
     */
    public void handleGoods(Goods goods) {

        parent.activity.showProgress(false);
        if(parent.activity.goods != null){
            //去服务端查询当前商品剩余数量，若数量不足，提示用户选择其他礼品进行兑换
            Integer remainCount = goods.getRemainCount();
            // A remaining count of 2 against a quantity of 3 fails here and shows the out-of-stock
            // toast.
            if(remainCount.intValue() >= parent.activity.quantity){
                //若商品库存充足，则进行兑换
                ExchangeModel.getInstance().exchange(parent.activity.quantity, parent.activity.goods, user
                        , new ExchangeRecordCallback(this, remainCount, goods));
            }else{
                //礼品库存不足，无法兑换
                ToastUtils.showShort(parent.activity.context, "该礼品库存不足 请选择其他礼品进行兑换");
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        parent.activity.showError(code);
        parent.activity.showProgress(false);
    }
}
