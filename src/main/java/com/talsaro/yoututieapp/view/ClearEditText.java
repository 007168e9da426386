/*
 * An EditText whose right compound drawable works as a clear button: the drawable is shown only
 * when the field has text, and releasing a touch over it empties the field. initView saves that
 * drawable once and hides it; the focus listener and text watcher then show or hide it by swapping
 * the saved drawable or null into the right slot. Text changes go to an optional Callback: onClear
 * when the text becomes empty, onTextChange with the full text otherwise. startShakeAnimation
 * plays a short diagonal shake on the view.
 */
package com.talsaro.yoututieapp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

public class ClearEditText extends EditText {

    private Drawable clearIcon;
    private Callback callback;
    private boolean hasFocus;

    public void setOnCallBack(Callback callback) {
        this.callback = callback;
    }

    public ClearEditText(Context context) {
        super(context);
        initView();
    }

    public interface Callback {
        void onTextChange(String text);

        void onClear();
    }

    public ClearEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public ClearEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    private void initView() {
        // Index 2 of getCompoundDrawables is the right drawable (left, top, right, bottom). It
        // must be saved before setClearDrawableVisible(false) removes it, or it would be lost.
        // With no right drawable set, clearIcon stays null and the button never appears.
        clearIcon = this.getCompoundDrawables()[2];
        setOnFocusChangeListener(new FocusListener());
        addTextChangedListener(new TextChangeWatcher());
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // a touch released over the right compound drawable clears the text
                boolean isClear = (event.getX() > (this.getWidth() - this.getTotalPaddingRight())) && (event.getX() < (this.getWidth() - this.getPaddingRight()));
                // The X range runs from the drawable's left edge to the inner edge of the right
                // padding. For example, with width 400, total right padding 60 and plain right
                // padding 10, a release at x between 340 and 390 clears. Clearing goes through the
                // text watcher, which hides the icon and calls onClear.
                if (isClear) {
                    setText("");
                }
                break;
            default:
                break;
        }
        // The event still goes to EditText, so cursor placement and focus behave as usual.
        return super.onTouchEvent(event);
    }

    protected void setClearDrawableVisible(boolean isClear) {
        Drawable rightDrawable;
        if (isClear) {
            rightDrawable = clearIcon;
        } else {
            rightDrawable = null;
        }
        // Only the right slot changes; the left, top and bottom drawables are put back as they
        // are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
    }

    public void startShakeAnimation() {
        this.startAnimation(createShakeAnimation(5));
    }

    public Animation createShakeAnimation(int cycles) {
        // Moves up to 10 px on both axes. CycleInterpolator swings the offset between -10 and +10
        // `cycles` times over the 1000 ms duration, so with 5 cycles each swing takes about 200
        // ms.
        Animation animation = new TranslateAnimation(0, 10, 0, 10);
        animation.setInterpolator(new CycleInterpolator(cycles));
        animation.setDuration(1000);
        return animation;
    }

    private class FocusListener implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean focused) {
            hasFocus = focused;
            if (hasFocus) {
                // On gaining focus, the icon is shown only if at least one character is present.
                boolean isClear = ClearEditText.this.getText().toString().length() >= 1;
                setClearDrawableVisible(isClear);
            } else {
                setClearDrawableVisible(false);
            }
        }
    }

    private class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence c, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence c, int start, int before, int count) {
            // This fires each time the text becomes empty, whether from the clear button, from
            // deleting characters or from setText("").
            if ("".equals(c.toString())) {
                if (callback != null) {
                    callback.onClear();
                }
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {
            boolean isClear;
            // Shows or hides the icon after each edit. An empty field gets no onTextChange call,
            // only the onClear call above.
            isClear = ClearEditText.this.getText().toString().length() >= 1;
            setClearDrawableVisible(isClear);
            if (ClearEditText.this.getText().toString().length() >= 1) {
                if (callback != null) {
                    callback.onTextChange(ClearEditText.this.getText().toString());
                }
            }
        }
    }
}
