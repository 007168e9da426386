/*
 * Lays out each merchant service as a fixed-size card. The card shows the name, the price rounded
 * to whole yuan, and a background color and icon chosen by FilterOptionsProvider from the trimmed
 * name. A label appears only on a "洗车" service with state 1. The card size is scaled once per
 * adapter from 288 by 170.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.util.FilterOptionsProvider;
import com.talsaro.yoututieapp.util.ViewUtils;

import java.util.List;

public class ServiceCardAdapter extends BaseListAdapter<ServiceInfoDetailBean>{
	
	/**
	 * Field initializers run when the adapter is constructed, so every card of this adapter shares
	 * these sizes.
	 */
	private int cardWidth  = ViewUtils.scale(288, ViewUtils.Axis.W);
	private int cardHeight = ViewUtils.scale(170, ViewUtils.Axis.H);

	public ServiceCardAdapter(Context context,List<ServiceInfoDetailBean> list) {
		super(context, list, R.layout.item_merchant_service_content);
	}

	@Override
	public void convert(ViewHolder viewHolder, ServiceInfoDetailBean t,int position, View convertView) {
		CardView root 	   	= viewHolder.findView(R.id.id_item_root);
		ImageView lable    	= viewHolder.findView(R.id.id_lable);
		ViewGroup.LayoutParams params = root.getLayoutParams();
		params.width 		= cardWidth;
		params.height 		= cardHeight;
		
		ImageView itemIcon 	= viewHolder.findView(R.id.id_service_content_icon);
		TextView itemName 	= viewHolder.findView(R.id.id_service_content_name);
		TextView price		= viewHolder.findView(R.id.id_service_content_price);
		
		itemName.setText(t.name);
		// Rounds to whole units, e.g. a price of 25.5 shows as "￥26".
		price.setText("￥"+Math.round(t.price));
		
		Integer[] opt = FilterOptionsProvider.getServiceStyle(t.name.trim());
		// By their use, index 0 is a color value and index 1 is a drawable resource.
		root.setCardBackgroundColor(opt[0]);
		itemIcon.setImageResource(opt[1]);
		
		// Hidden first so a recycled card does not keep the label. The name is compared untrimmed
		// here, while the style lookup trims it.
		ViewUtils.hide(lable);
		if("洗车".equals(t.name) && t.state == 1){
			ViewUtils.show(lable);
		}
	}

}
