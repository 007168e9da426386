/*
 * Builds a vertical icon-and-label tab from layout attributes and swaps its icon between two
 * drawables as it is checked or unchecked. A tap always checks this tab before notifying the
 * listener. Unchecking the other tabs is left to the listener, through reset.
 */
package com.talsaro.yoututieapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;

/**
 * Bottom tab button: an icon over a label, both from the layout attributes. A tap checks the tab
 * and reports it; the host resets the other tabs.
 */
public class HomeBarSpanView extends LinearLayout {

    private ImageView iconView;
    private Drawable normalIcon;
    private Drawable checkedIcon;
    private OnBottomBarClickListener listener;

    public interface OnBottomBarClickListener {
        void onClick(View v);
    }

    public HomeBarSpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        TextView textView = new TextView(context);
        addView(iconView);
        addView(textView);
        // The attributes are read once here and the array is recycled right after. barChecked
        // defaults to false, and a missing icon attribute leaves that state's drawable null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeBarSpanView);
        normalIcon = a.getDrawable(R.styleable.HomeBarSpanView_barIconNormal);
        checkedIcon = a.getDrawable(R.styleable.HomeBarSpanView_barIconChecked);
        textView.setText(a.getString(R.styleable.HomeBarSpanView_barText));
        setChecked(a.getBoolean(R.styleable.HomeBarSpanView_barChecked, false));
        a.recycle();
        setOnClickListener(new TabClickListener());
    }

    public void setOnBottomBarClickListener(OnBottomBarClickListener listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        iconView.setImageDrawable(checked ? checkedIcon : normalIcon);
        // Selected state reaches the label too, for a colour state list on the text.
        setSelected(checked);
    }

    public void reset() {
        setChecked(false);
    }

    private class TabClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The tab is checked before the callback runs, so the listener already sees it as
            // checked. A tap on a tab that is already checked still reports.
            setChecked(true);
            if (listener != null) {
                listener.onClick(HomeBarSpanView.this);
            }
        }
    }
}
