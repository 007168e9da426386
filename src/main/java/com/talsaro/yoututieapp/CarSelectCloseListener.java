/*
 * On click, slides the series list out to the right and attaches CarSelectAnimationListener. The
 * mask view is therefore hidden only after the animation finishes, not at the moment of the click.
 */
package com.talsaro.yoututieapp;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class CarSelectCloseListener implements View.OnClickListener {
    
    final CarSelectActivity activity;

    CarSelectCloseListener(CarSelectActivity carSelectActivity) {
        this.activity = carSelectActivity;
    }

    @Override
    public void onClick(View view) {
        Animation slideOut = AnimationUtils.loadAnimation(activity.context, R.anim.slide_right_out);
        activity.seriesList.startAnimation(slideOut);
        slideOut.setAnimationListener(new CarSelectAnimationListener(this));
    }
}
