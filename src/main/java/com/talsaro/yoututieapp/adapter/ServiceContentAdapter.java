/*
 * Shows a merchant's services in two columns with checkboxes, tracking the picks in selectedBeans.
 * A row tap goes to ServiceItemClickListener, which toggles the bean and rebinds, so each checkbox
 * is redrawn from the selection. A "洗车" entry gets a colored idle or busy suffix. Dividers are
 * hidden on the right column and on the last grid row.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.util.TextViewUtils;
import com.talsaro.yoututieapp.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceContentAdapter extends BaseListAdapter<ServiceInfoDetailBean> {
	
	/**
	 * 标示当前列表是否是奇数项
	 */
	private boolean oddCount = false;
	
	private List<ServiceInfoDetailBean> selectedBeans = new ArrayList<ServiceInfoDetailBean>();

	public ServiceContentAdapter(Context context ,List<ServiceInfoDetailBean> list) {
		super(context, list, R.layout.item_service_content);
		// The parity is taken once from the list passed in; it drives which rows get a bottom
		// line.
		oddCount = list.size() % 2 == 0 ? false : true;	//奇数为true
	}

	/**
	 * contains and remove rely on the bean's equals, so each tap flips one bean in or out.
	 */
	void toggleSelection(ServiceInfoDetailBean t) {
		if (selectedBeans.contains(t))
			selectedBeans.remove(t);
		else
			selectedBeans.add(t);
	}

	/**
	 * Returns the live selection list itself.
	 */
	public List<ServiceInfoDetailBean> getSelectedBeans() {
		return selectedBeans;
	}

	@Override
	public void convert(ViewHolder viewHolder, ServiceInfoDetailBean t, int position, View convertView) {
		CheckBox itemSelect = viewHolder.findView(R.id.id_service_select);
		TextView itemName 	= viewHolder.findView(R.id.id_service_name);
		
		View rightLine 		= viewHolder.findView(R.id.id_right_line);
		View bottomLine 	= viewHolder.findView(R.id.id_bottom_line);
		
		itemName.setText(t.name);
		
		if("洗车".equals(t.name.trim())){
			String content = null;
			if(t.state == 0){
				content = itemName.getText().toString() + "(闲时)";
			}else{
				content = itemName.getText().toString() + "(忙时)";				
			}
			// Only the suffix is colored, because the span runs from the name's length to the end;
			// e.g. "洗车(闲时)" is colored from index 2 to 6.
			itemName.setText(TextViewUtils.colorSpan(content, t.name.length(), content.length(), Color.parseColor("#f0c008")));
		}
		
		// Rows in the last grid row lose the bottom line. With 5 items, positions 0–3 keep it and
		// 4 hides it; with 6 items, positions 0–3 keep it and 4 and 5 hide it.
		if(oddCount){
			if(items.size() - 1 - position >= 1){
				ViewUtils.show(bottomLine);
			}else{
				ViewUtils.hide(bottomLine);
			}
		}else{
			if(items.size() - 1 - position >= 2){
				ViewUtils.show(bottomLine);
			}else{
				ViewUtils.hide(bottomLine);
			}
		}
		
		// Odd positions (1, 3, …) sit in the right column and get no right divider.
		if((position + 1) % 2 == 0){
			ViewUtils.hide(rightLine);
		}else{
			ViewUtils.show(rightLine);
		}
		
		viewHolder.getConvertView().setOnClickListener(new ServiceItemClickListener(this, t));
		
		// The checked state is set from the selection on every bind, so recycled rows never keep a
		// stale tick.
		itemSelect.setChecked(selectedBeans.contains(t) ? true : false);
		
	}

}
