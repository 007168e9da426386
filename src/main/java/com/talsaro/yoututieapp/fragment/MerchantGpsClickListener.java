/*
 * Opens a map at the captured merchant's stored geo point by passing its latitude and longitude to
 * ShareUtils.openMapLocation.
 */
package com.talsaro.yoututieapp.fragment;

import android.view.View;

import cn.bmob.v3.datatype.BmobGeoPoint;

import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.util.ShareUtils;

class MerchantGpsClickListener implements View.OnClickListener {
    private final MerchantPagerAdapter adapter;
    private final Merchant merchant;

    MerchantGpsClickListener(MerchantPagerAdapter adapter, Merchant merchant) {
        this.adapter = adapter;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View v) {
        // The geo point is read when the button is clicked, not when the listener is built.
        BmobGeoPoint geoPoint = merchant.getLocation();
        ShareUtils.openMapLocation(adapter.maintainFm.getActivity(), geoPoint.getLatitude(), geoPoint.getLongitude());
    }
}
