/*
 * From the exchange success screen, opens GoodsDetailActivity for the exchanged goods, passed
 * under "key_bean". The needResetGoodsDetail flag on the App singleton is set first, so it is
 * already in place when the new activity starts.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.view.View;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.util.IntentUtils;

class OpenGoodsDetailClickListener implements View.OnClickListener {

    final ExchangeSucceedActivity activity;

    OpenGoodsDetailClickListener(ExchangeSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        App.getInstance().needResetGoodsDetail = true;
        Bundle b = new Bundle();
        b.putSerializable("key_bean", activity.goods);
        IntentUtils.startActivity(activity, GoodsDetailActivity.class, b);
    }
}
