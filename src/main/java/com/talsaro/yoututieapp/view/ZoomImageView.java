/*
 * Keeps its own Matrix as the image matrix and animates zooms by scaling that matrix around a
 * point, one step every 16 ms, until a target scale is reached. The current scale is read from the
 * matrix's X scale entry. Touches are handed to a GestureDetector built with DoubleTapListener.
 */
package com.talsaro.yoututieapp.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that a double tap zooms to midScale around the tap point, and back to initScale.
 */
public class ZoomImageView extends ImageView {

    float initScale = 1.0f;
    float midScale = 2.0f;
    boolean isAutoScale;
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
    }

    float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning true even for events the detector ignores keeps the whole gesture coming,
        // which double-tap detection needs.
        return true;
    }

    /**
     * Scales by a small step per frame around (x, y) until the target scale is reached.
     */
    class ZoomAnimation implements Runnable {

        private final float targetScale;
        private final float x;
        private final float y;
        private final float step;

        ZoomAnimation(float targetScale, float x, float y) {
            this.targetScale = targetScale;
            this.x = x;
            this.y = y;
            // Chosen once, from the scale at construction: 1.07 to zoom in, 0.93 to zoom out.
            step = getScale() < targetScale ? 1.07f : 0.93f;
        }

        @Override
        public void run() {
            matrix.postScale(step, step, x, y);
            float scale = getScale();
            if (step > 1 ? scale < targetScale : scale > targetScale) {
                postDelayed(this, 16);
            } else {
                // The overshoot is undone exactly. Zooming from 1 to 2, ten steps give about 1.967
                // and the eleventh about 2.105, and 2 / 2.105 brings it back to 2.
                float last = targetScale / scale;
                matrix.postScale(last, last, x, y);
                isAutoScale = false;
            }
            setImageMatrix(matrix);
        }
    }
}
