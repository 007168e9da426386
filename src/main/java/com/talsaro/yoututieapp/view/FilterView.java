package com.talsaro.yoututieapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Filter picker; its callers use only the selection callback.
 */
public class FilterView extends View {

    public interface OnSelectListener {
        void onSelect(int position, Object data, View view);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
