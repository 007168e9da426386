/*
 * Forwards every touch on the attached view to the fragment's viewPager and returns whether the
 * pager consumed it.
 */
package com.talsaro.yoututieapp.fragment;

import android.view.MotionEvent;
import android.view.View;

class MapTouchListener implements View.OnTouchListener {

    private final MaintainCarFm maintainFm;

    MapTouchListener(MaintainCarFm maintainCarFm) {
        this.maintainFm = maintainCarFm;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return maintainFm.viewPager.dispatchTouchEvent(event);
    }
}
