/*
 * Pager adapter for the guide screen that returns the prebuilt page at each position from
 * GuideActivity.pages.
 */
package com.talsaro.yoututieapp;

import android.view.ViewGroup;

import com.talsaro.yoututieapp.framework.AbstractPagerAdapter;

class GuidePagerAdapter extends AbstractPagerAdapter {

    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity, int count) {
        // The count must not exceed the size of pages, or get fails for the positions past its
        // end.
        super(count);
        this.activity = activity;
    }

    @Override
    public Object createItem(ViewGroup viewGroup, int position) {
        return activity.pages.get(position);
    }
}
