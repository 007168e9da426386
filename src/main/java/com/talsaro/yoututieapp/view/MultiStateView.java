package com.talsaro.yoututieapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one view per state (0 content, 1 error, 2 empty, 3 loading); only the view of the current
 * state is visible.
 */
public class MultiStateView extends FrameLayout {

    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = 0;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewForState(int layoutId, int state) {
        setViewForState(layoutId, state, false);
    }

    /**
     * Inflates the layout as the view of the state, replacing an earlier one; show also switches
     * to that state.
     */
    public void setViewForState(int layoutId, int state, boolean show) {
        View old = stateViews.get(state);
        if (old != null) {
            removeView(old);
        }
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        stateViews.put(state, view);
        addView(view);
        setViewState(show ? state : viewState);
    }

    public void setViewState(int state) {
        viewState = state;
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == state ? VISIBLE : GONE);
        }
    }

    public int getViewState() {
        return viewState;
    }
}
