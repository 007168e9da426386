/*
 * Share button on the exchange success screen: it fills str_share_goods with the goods title and
 * passes the same text twice, with the download link, to ShareUtils.share using the activity's
 * context.
 */
package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.util.ShareUtils;

class ShareGoodsClickListener implements View.OnClickListener {

    final ExchangeSucceedActivity activity;

    ShareGoodsClickListener(ExchangeSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String shareContent = String.format(activity.getString(R.string.str_share_goods),
                activity.goods.getTitle());
        ShareUtils.share(activity.context, "http://download.example/DownLoadApp/Download", shareContent, shareContent);
    }
}
