/*
 * Opens MerchantDetailActivity for the merchant captured at construction, starting it from the
 * fragment's activity through IntentUtils.
 */
package com.talsaro.yoututieapp.fragment;

import android.content.Intent;
import android.view.View;

import com.talsaro.yoututieapp.MerchantDetailActivity;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.util.IntentUtils;

class MerchantDetailClickListener implements View.OnClickListener {
    private final MerchantPagerAdapter adapter;
    private final Merchant merchant;

    MerchantDetailClickListener(MerchantPagerAdapter adapter, Merchant merchant) {
        this.adapter = adapter;
        this.merchant = merchant;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.maintainFm.getActivity(), MerchantDetailActivity.class);
        // The detail activity has to read the merchant back under this same "key_bean" key.
        intent.putExtra("key_bean", merchant);
        IntentUtils.startActivity(adapter.maintainFm.getActivity(), intent);
    }
}
