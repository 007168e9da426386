/*
 * Lays out one view per adapter item in a single horizontal row inside a scrolling strip, and
 * reports taps with the item's index. Items are built once per setAdapter call and sized with
 * whatever setItemSize last set.
 */
package com.talsaro.yoututieapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.talsaro.yoututieapp.adapter.SimpleListAdapter;

/**
 * Horizontal strip holding one view per adapter item, each of the set item size; taps report the
 * item's position.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private LinearLayout container;
    /**
     * Both default to wrap content. They apply only when setAdapter adds the views, so setItemSize
     * must come first to take effect.
     */
    private int itemWidth = LayoutParams.WRAP_CONTENT;
    private int itemHeight = LayoutParams.WRAP_CONTENT;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        addView(container);
    }

    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    public void setAdapter(SimpleListAdapter<?> adapter) {
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convert view is passed, so every call rebuilds all items.
            View item = adapter.getView(i, null, container);
            // Each item keeps its own index. The listener is read at tap time, so it may be set
            // before or after the adapter.
            item.setOnClickListener(new ItemTapListener(i));
            container.addView(item, new LinearLayout.LayoutParams(itemWidth, itemHeight));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private class ItemTapListener implements OnClickListener {

        private final int position;

        ItemTapListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }
    }
}
