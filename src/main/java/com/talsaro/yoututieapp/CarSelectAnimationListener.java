/*
 * Hides the car-select activity's mask view once the slide-out animation started by
 * CarSelectCloseListener ends; start and repeat events are ignored.
 */
package com.talsaro.yoututieapp;

import android.view.View;
import android.view.animation.Animation;

class CarSelectAnimationListener implements Animation.AnimationListener {

    /**
     * Held only to reach the activity whose mask gets hidden.
     */
    final CarSelectCloseListener parentListener;

    CarSelectAnimationListener(CarSelectCloseListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parentListener.activity.maskView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
