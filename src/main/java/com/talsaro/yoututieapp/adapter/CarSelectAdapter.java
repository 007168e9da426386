/*
 * Lists cars grouped by their letter, showing a letter header on the first row of each group and a
 * divider between rows of the same group. SectionIndexer lookups use the character code of the
 * upper-cased first letter as the section. Taps on a car name go through CarItemClickListener to
 * the listener set with setOnItemClickListener. Rows that share a first letter need to be adjacent
 * for each group to get its header.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.Car;
import com.talsaro.yoututieapp.util.ViewUtils;

import java.util.List;

public class CarSelectAdapter extends BaseListAdapter<Car> implements SectionIndexer {
	
	/**
	 * Package-private so CarItemClickListener can read it when a tap happens.
	 */
	AdapterView.OnItemClickListener itemClickListener;
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	private int selectedPosition = -1;		//车辆默认未选择
	
	/**
	 * 设置默认车辆,若position为-1则表示車辆未選擇
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public CarSelectAdapter(Context context,List<Car> list) {
		super(context, list, R.layout.item_select_car);
	}

	@Override
	public int getSectionForPosition(int position) {
        // The section is the character code of the upper-cased first letter, e.g. "b" gives 66.
        return (int) items.get(position).getLetter().toUpperCase().charAt(0);  
	}

	@Override
	public int getPositionForSection(int section) {
		// Returns the first row whose upper-cased first letter has code section, or -1 if there is
		// none; e.g. section 66 finds the first "B" or "b" row. Each call is a linear scan.
		for (int i = 0; i < getCount(); i++) {  
            String sortStr = items.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);  
            if (firstChar == section) {  
                return i;  
            }  
        }
        return -1;
	}

	/**
	 * Unlike getPositionForSection, this compares the whole letter string exactly and
	 * case-sensitively, so "b" does not match "B".
	 */
	public int getPositionForLetter(String letter) {
		for (int i = 0; i < items.size(); i++) {
			if(items.get(i).getLetter().equals(letter)){
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public void convert(ViewHolder viewHolder, Car t, int position, View convertView) {
		TextView letterView 	= viewHolder.findView(R.id.id_letter);
		TextView carName 	= viewHolder.findView(R.id.id_car_name);
		
		View divLine = viewHolder.findView(R.id.id_line);
		
		// A row starts a group exactly when the first row of its section is itself.
		if(position == getPositionForSection(getSectionForPosition(position))){
			ViewUtils.show(letterView);
			letterView.setText(t.getLetter());
		}else{
			ViewUtils.hide(letterView);
		}
		
		int nextPosition = position + 1;
		if(nextPosition < getCount()){
			if(nextPosition == getPositionForSection(getSectionForPosition(nextPosition))){
				ViewUtils.hide(divLine);
			}else{
				ViewUtils.show(divLine);
			}
		}
		if(position == getCount() - 1){
			ViewUtils.hide(divLine);
		}
		
		carName.setText(t.getName());
		
		carName.setClickable(true);
		// A new listener is made on each bind, so a recycled view reports the position it
		// currently shows.
		carName.setOnClickListener(new CarItemClickListener(CarSelectAdapter.this ,viewHolder, position));
		
	}

}
