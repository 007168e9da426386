/*
 * Forwards each animated value to PulltoRefreshListView.changeHeight. The animator must produce
 * Integer values, or the cast throws ClassCastException.
 */
package com.talsaro.yoututieapp.view;

import android.animation.ValueAnimator;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PulltoRefreshListView listView;

    HeightUpdateListener(PulltoRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int height = (Integer) valueAnimator.getAnimatedValue();
        listView.changeHeight(height);
    }
}
