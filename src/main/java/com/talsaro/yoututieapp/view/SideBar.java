/*
 * Draws the letters A to Z in equal rows that fill the view's height, highlights the one under the
 * finger, and maps each touch position to a letter index. The listener fires only when that index
 * changes. Lifting or cancelling clears the highlight.
 */
package com.talsaro.yoututieapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A-Z index drawn top to bottom; touching or sliding over it reports each newly touched letter.
 */
public class SideBar extends View {

    private static final int LETTER_COUNT = 26;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int chosen = -1;
    private OnTouchingLetterChangedListener listener;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter, int index);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    private static String letter(int index) {
        return String.valueOf((char) ('A' + index));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Text is 80% of a row high, and its baseline sits 0.8 of the way down each row.
        float rowHeight = (float) getHeight() / LETTER_COUNT;
        paint.setTextSize(rowHeight * 0.8f);
        for (int i = 0; i < LETTER_COUNT; i++) {
            paint.setColor(i == chosen ? Color.BLUE : Color.DKGRAY);
            canvas.drawText(letter(i), getWidth() / 2f, rowHeight * (i + 0.8f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
        } else {
            // The index is the touched fraction of the height times 26, clamped to 0..25. On a 520
            // px bar, y = 130 gives 6, the letter G. Touches above or below the bar stay on A or
            // Z.
            int index = Math.max(0, Math.min(LETTER_COUNT - 1, (int) (event.getY() / getHeight() * LETTER_COUNT)));
            if (index != chosen) {
                chosen = index;
                if (listener != null) {
                    listener.onTouchingLetterChanged(letter(index), index);
                }
            }
        }
        invalidate();
        // Claiming every event keeps the rest of the gesture coming here.
        return true;
    }
}
