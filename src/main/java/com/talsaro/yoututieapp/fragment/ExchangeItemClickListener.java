/*
 * Opens goods detail for a tapped list row, passing the adapter's item at that position, cast to
 * Goods, to the owning fragment.
 */
package com.talsaro.yoututieapp.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talsaro.yoututieapp.model.bmob.bean.Goods;

/**
 * 积分换购
 */
class ExchangeItemClickListener implements AdapterView.OnItemClickListener {
    final ExchangeAreaFm owner;

    ExchangeItemClickListener(ExchangeAreaFm owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.openGoodsDetail((Goods) parent.getAdapter().getItem(position));
    }
}
