/*
 * One adapter shows name rows for three kinds of Bmob objects (areas, service infos and filter
 * beans), and filterType picks which cast convert applies. Each item must match the current type,
 * because convert casts it. The adapter is built without a list, and TYPE_AREA is the default
 * type.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.bean.FilterBean;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.Area;
import com.talsaro.yoututieapp.model.bmob.bean.ServiceInfo;

public class FilterItemAdapter extends BaseListAdapter<BmobObject> {
	
	/**
	 * These values select the cast in convert; a value outside them leaves the row's text
	 * unchanged.
	 */
	public static final int TYPE_AREA 		= 1;
	public static final int TYPE_SERVICE 	= 2;
	public static final int TYPE_FILTER 	= 3;
	
	private int filterType = TYPE_AREA;

	public FilterItemAdapter(Context context) {
		super(context, R.layout.item_select_item);
	}
	
	public int getFilterType() {
		return filterType;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	@Override
	public void convert(ViewHolder viewHolder, BmobObject t, int position, View convertView) {
		TextView nameText = viewHolder.findView(R.id.id_text);
		switch (filterType) {
		case TYPE_AREA:
			nameText.setText(((Area)t).getName());
			break;
		case TYPE_SERVICE:
			nameText.setText(((ServiceInfo)t).getName());
			break;
		case TYPE_FILTER:
			nameText.setText(((FilterBean)t).getName());
			break;
		default:
			break;
		}
	}

}
