/*
 * Double-tap handler for ZoomImageView that toggles between initScale and midScale around the
 * tapped point.
 */
package com.talsaro.yoututieapp.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {

    final ZoomImageView zoomView;

    DoubleTapListener(ZoomImageView zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Double taps are ignored while isAutoScale is set. That flag is raised right after a
        // ZoomAnimation is posted.
        if (!zoomView.isAutoScale) {
            float x = e.getX();
            float y = e.getY();
            // Below midScale the view zooms toward midScale; otherwise it goes back to initScale.
            // The animation is posted with a 16 ms delay.
            if (zoomView.getScale() < zoomView.midScale) {
                zoomView.postDelayed(zoomView.new ZoomAnimation(zoomView.midScale, x, y), 16);
                zoomView.isAutoScale = true;
            } else {
                zoomView.postDelayed(zoomView.new ZoomAnimation(zoomView.initScale, x, y), 16);
                zoomView.isAutoScale = true;
            }
        }
        // Returns true, so the double tap is consumed.
        return true;
    }

}
