/*
 * Builds each page of the merchant's services as a grid. Page i takes serviceInfoList entries from
 * i*6 through i*6+5, with the end clamped to the last entry, and shows them through a
 * ServiceCardAdapter in the inflated layout.
 */
package com.talsaro.yoututieapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talsaro.yoututieapp.adapter.ServiceCardAdapter;
import com.talsaro.yoututieapp.framework.AbstractPagerAdapter;
import com.talsaro.yoututieapp.util.ViewUtils;

import java.util.List;

class MerchantServicePagerAdapter extends AbstractPagerAdapter {

    final MerchantDetailActivity activity;

    MerchantServicePagerAdapter(MerchantDetailActivity activity, int count) {
        super(count);
        this.activity = activity;
    }

    @Override
    public Object createItem(ViewGroup viewGroup, int i) {
        // six services per page
        int startIndex = i * 6;
        // endIndex is the last index on the page, not one past it; with 9 services, page 1 starts
        // at 6 and its end of 11 is clamped to 8.
        int endIndex = startIndex + 5;
        // With an empty list, page 0 gets a start of 0 and an end of -1.
        if (endIndex >= activity.serviceInfoList.size()) {
            endIndex = activity.serviceInfoList.size() - 1;
        }

        List children = activity.subList(startIndex, endIndex, activity.serviceInfoList);

        View v = ViewUtils.inflateWithParent(R.layout.item_merchant_service_content_list, viewGroup);
        ((GridView)(v.findViewById(R.id.id_gridview))).setAdapter(new ServiceCardAdapter(activity.appContext, children));

        return v;
    }
}
