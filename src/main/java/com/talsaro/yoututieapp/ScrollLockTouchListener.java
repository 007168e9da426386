package com.talsaro.yoututieapp;

import android.view.MotionEvent;
import android.view.View;

// Keeps the outer scroll view from intercepting the gesture until the finger is lifted.
class ScrollLockTouchListener implements View.OnTouchListener {
    final AdvertisementDetailActivity activity;

    ScrollLockTouchListener(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only lifting the finger gives interception back to
        // rootScrollView; every other action locks it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.rootScrollView.requestDisallowInterceptTouchEvent(false);
        } else {
            activity.rootScrollView.requestDisallowInterceptTouchEvent(true);
        }
        // False lets the touched view still process the event.
        return false;
    }
}
