/*
 * Final step of the goods-exchange chain, run after the user's points update. On success it marks
 * the exchange area and user data for refresh and opens ExchangeSucceedActivity; on failure it
 * shows the error code.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.util.IntentUtils;

class ExchangeDoneListener extends UpdateListener {

    /**
     * Reached through chained owner links: owner.owner is the ExchangeStockListener that holds the
     * exchange note, and owner.owner.owner.owner.parent.activity is the screen that started the
     * exchange.
     */
    final UserMoneyUpdateListener owner;

    ExchangeDoneListener(UserMoneyUpdateListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        App.getInstance().exchangeAreaNeedsRefresh = true;
        App.getInstance().needRefreshUser = true;
        owner.owner.owner.owner.parent.activity.showProgress(false);
        Bundle b = new Bundle();
        // The note and the goods reach the success screen under the keys "key_text" and
        // "key_bean".
        b.putString("key_text", owner.owner.exchangeNote);
        b.putSerializable("key_bean", owner.owner.owner.owner.parent.activity.goods);
        IntentUtils.startActivity(owner.owner.owner.owner.parent.activity, ExchangeSucceedActivity.class, b);
    }

    @Override
    public void onFailure(int code, String msg) {
        owner.owner.owner.owner.parent.activity.showError(code);
        owner.owner.owner.owner.parent.activity.showProgress(false);
    }
}
