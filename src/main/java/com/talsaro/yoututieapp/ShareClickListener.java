/*
 * Shares a fixed download link through ShareUtils, passing the str_share_ad string as both text
 * arguments and the activity's own activity field as the first argument.
 */
package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.util.ShareUtils;

class ShareClickListener implements View.OnClickListener {

    final AdvertisementDetailActivity activity;

    ShareClickListener(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String s = activity.getString(R.string.str_share_ad);
        ShareUtils.share(activity.activity, "http://download.example/DownLoadApp/Download", s, s);
    }
}
