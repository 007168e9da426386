/*
 * List adapter that holds the items and leaves row binding to subclasses: getView gets a
 * ViewHolder for the configured layout and passes it, with the item at that position, to convert,
 * then returns the holder's view. The item list may be null, and getCount then reports 0.
 */
package com.talsaro.yoututieapp.framework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public List<T> items;
    public Context context;
    /** Made from this adapter's own context. */
    protected LayoutInflater inflater;
    private int layoutId;

    /**
     * Inflates with no parent, so the root's XML layout params are not applied.
     */
    public View inflate(int layoutId) {
        return inflater.inflate(layoutId, null);
    }

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    public BaseListAdapter(Context context, int layoutId) {
        this(context, null, layoutId);
    }

    /**
     * A null or empty list is ignored, so this cannot clear the adapter; the list is kept by
     * reference, and notifyDataSetChanged is not called here.
     */
    public void setItems(List<T> items) {
        if (items != null && !items.isEmpty()) {
            this.items = items;
        }
    }

    /**
     * Copies the array into a new ArrayList; a null or empty array leaves items as they were.
     */
    public void setItemsArray(T[] array) {
        if (array != null && array.length > 0) {
            this.items = new ArrayList<T>();
            for (T value : array) {
                items.add(value);
            }
        }
    }

    /**
     * Empties the same list object given to setItems, so the caller's list is cleared too, and
     * then drops the reference so getCount returns 0.
     */
    public void clearItems() {
        if (ValidationUtils.isNotEmpty(items)) {
            items.clear();
            notifyDataSetChanged();
            items = null;
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent,
                layoutId, position);
        // The view passed to convert is the holder's view, which may be a recycled row.
        convert(holder, getItem(position), position, holder.getConvertView());
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position,
                                 View convertView);

}
