package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.view.SideBar;

class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {

    final CarSelectActivity activity;

    SideBarLetterListener(CarSelectActivity carselectactivity) {
        activity = carselectactivity;
    }

    @Override
    public void onTouchingLetterChanged(String s, int i) {
        // Jumps carList to the touched letter's section; the list's rows come after its header.
        int j = activity.carAdapter.getPositionForLetter(s);
        activity.carList.setSelection(j + activity.carList.getHeaderViewsCount());
    }
}
