/*
 * Generic row helper: getView gets a ViewHolder from ViewHolder.get using the convertView and
 * layout id, and passes it with the item to the subclass's bindView. It extends no Android adapter
 * type, and the returned row is the holder's convert view.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talsaro.yoututieapp.framework.ViewHolder;

import java.util.List;

public abstract class SimpleListAdapter<T> {
	private Context context;
	private List<T> items;

	private LayoutInflater inflater;

	private int layoutResId;

	public SimpleListAdapter(Context context, List<T> items, int layoutResId) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.layoutResId = layoutResId;
	}

	public int getCount() {
		// A null list counts as zero rows, though getItem still needs a list.
		return items != null ? items.size() : 0;
	}

	public T getItem(int position) {
		return items.get(position);
	}

	/**
	 * The row id is simply the position.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder = ViewHolder.get(context, convertView,
				parent, layoutResId, position);
		bindView(viewHolder, getItem(position) ,position ,convertView);
		return viewHolder.getConvertView();
	}

	protected abstract void bindView(ViewHolder viewHolder, T t, int position, View convertView);

}
