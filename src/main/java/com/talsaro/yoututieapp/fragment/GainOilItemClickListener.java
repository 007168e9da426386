/*
 * Opens AdvertisementDetailActivity for a tapped ad. It passes the ad under "key_bean" and the row
 * view's read flag under "key_boolean".
 */
package com.talsaro.yoututieapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsaro.yoututieapp.AdvertisementDetailActivity;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.util.IntentUtils;

/**
 * 加油赚积分
 */
class GainOilItemClickListener implements AdapterView.OnItemClickListener {
    final GainOilFm owner;

    GainOilItemClickListener(GainOilFm owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view must carry a Boolean tag under R.string.tag_ad_isread; unboxing a missing
        // tag throws.
        boolean isRead = (Boolean) view.getTag(R.string.tag_ad_isread);
        Advertisement t = (Advertisement) parent.getAdapter()
                .getItem(position);
        Bundle data = new Bundle();
        data.putSerializable("key_bean", t);
        data.putBoolean("key_boolean", isRead);
        IntentUtils.startActivity(owner.getActivity(), AdvertisementDetailActivity.class, data);
    }
}
