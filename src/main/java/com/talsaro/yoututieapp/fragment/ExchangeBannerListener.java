/*
 * Opens the goods detail for a tapped banner page by using the page position as an index into the
 * list it was built with.
 */
package com.talsaro.yoututieapp.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.view.BannerView;

import java.util.List;

/**
 * 积分换购
 */
class ExchangeBannerListener implements BannerView.OnBannerClickListener {
    final ExchangeAreaFm owner;
    final List goodsList;

    ExchangeBannerListener(ExchangeAreaFm owner, List goodsList) {
        this.owner = owner;
        this.goodsList = goodsList;
    }

    @Override
    public void onBannerClick(ViewPager view, View child, int position) {
        // The position is used directly as an index, so the banner's pages must be in the same
        // order as goodsList.
        owner.openGoodsDetail((Goods) goodsList.get(position));
    }
}
