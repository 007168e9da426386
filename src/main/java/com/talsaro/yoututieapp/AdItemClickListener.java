/*
 * Opens a new detail screen for a related ad tapped in the horizontal scroll view. The tapped
 * position picks the ad from the activity's relatedAds list, and that ad is passed along as the
 * "key_bean" extra.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;
import android.view.View;

import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.ValidationUtils;
import com.talsaro.yoututieapp.view.MyHorizontalScrollView;

class AdItemClickListener implements MyHorizontalScrollView.OnItemClickListener {

    final AdvertisementDetailActivity activity;

    AdItemClickListener(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes relatedAds directly, so the scroll view must list items in the same
        // order.
        if (ValidationUtils.isNotEmpty(activity.relatedAds)) {
            Advertisement advertisement = activity.relatedAds.get(position);
            Intent intent = new Intent(activity, AdvertisementDetailActivity.class);
            // The ad travels as a single extra, so the detail screen must read it back under this
            // same key.
            intent.putExtra("key_bean", advertisement);
            IntentUtils.startActivity(activity, intent);
        }
    }
}
