package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.view.SideBar;

class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {

    final CarSelectActivity activity;

    SideBarLetterListener(CarSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter, int index) {
        // Jumps carList to the touched letter's section; the list's rows come after its header.
        int position = activity.carAdapter.getPositionForLetter(letter);
        activity.carList.setSelection(position + activity.carList.getHeaderViewsCount());
    }
}
