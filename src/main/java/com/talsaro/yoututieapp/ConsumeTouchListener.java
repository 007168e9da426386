package com.talsaro.yoututieapp;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch so the view underneath does not react to it.
class ConsumeTouchListener implements View.OnTouchListener {

    final AdvertisementDetailActivity activity;

    ConsumeTouchListener(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Returning true also claims DOWN, so later MOVE and UP events keep arriving here.
        return true;
    }
}
