/*
 * Forwards a tap on a car name to the adapter's item click listener in AdapterView style: the row
 * view and the captured position, with null as parent and -1 as id. The listener is read at tap
 * time, so it may be set after rows are bound.
 */
package com.talsaro.yoututieapp.adapter;

import android.view.View;

import com.talsaro.yoututieapp.framework.ViewHolder;

class CarItemClickListener implements View.OnClickListener {
	final ViewHolder holder;
	final int position;
	final CarSelectAdapter adapter;

	CarItemClickListener(CarSelectAdapter adapter,ViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {

		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(null/*parent*/,
					holder.getConvertView()/*item view*/,
					position,
					-1);
		}
	}
}
