/*
 * Shows each car series as one row holding only its name, using the item_car_select_child_list
 * layout.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.CarSeries;

import java.util.List;

public class CarSeriesAdapter extends BaseListAdapter<CarSeries> {
	
	public CarSeriesAdapter(Context context,List<CarSeries> list) {
		super(context, list, R.layout.item_car_select_child_list);
	}

	@Override
	public void convert(ViewHolder viewHolder, CarSeries t, int position,
			View convertView) {
		// The name is set on every bind, so a recycled row always shows the current series.
		viewHolder.setText(R.id.id_name, t.getName());
	}

}
