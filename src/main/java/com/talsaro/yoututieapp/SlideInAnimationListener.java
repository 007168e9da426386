package com.talsaro.yoututieapp;

import android.view.animation.Animation;

/**
 * The series panel sliding in over the mask. showCarSeries has already shown the mask and bound
 * the panel, so nothing is left to do when the slide starts or ends.
 */
class SlideInAnimationListener implements Animation.AnimationListener {

    SlideInAnimationListener(CarSelectActivity activity) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
