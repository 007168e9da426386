/*
 * Calls the telephone number of the one merchant it was built with, through PhoneUtil, using the
 * fragment's activity reached through the pager adapter.
 */
package com.talsaro.yoututieapp.fragment;

import android.view.View;

import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.util.PhoneUtil;

class MerchantCallClickListener implements View.OnClickListener {
    private final MerchantPagerAdapter adapter;
    private final Merchant merchant;

    MerchantCallClickListener(MerchantPagerAdapter adapter, Merchant merchant) {
        this.adapter = adapter;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View v) {
        String phoneNumber = merchant.getTelephone();
        PhoneUtil.callPhone(adapter.maintainFm.getActivity(), phoneNumber);
    }
}
