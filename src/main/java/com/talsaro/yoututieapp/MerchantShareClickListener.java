/*
 * Share button on the merchant detail screen: it formats str_share_member with the merchant's name
 * and passes the same string twice, with the app download link, to ShareUtils.share.
 */
package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.util.ShareUtils;

class MerchantShareClickListener implements View.OnClickListener {

    final MerchantDetailActivity activity;

    MerchantShareClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String shareContent = String.format(activity.getString(R.string.str_share_member),
                activity.merchant.getName());
        ShareUtils.share(activity, "http://download.example/DownLoadApp/Download", shareContent, shareContent);
    }
}
