/*
 * Shows each exchangeable goods item with its photo, title, remaining count, a struck-through
 * market reference price and its money cost. The remaining-count block is made visible on every
 * bind, whatever state a recycled row had.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.StringUtils;
import com.talsaro.yoututieapp.util.TextViewUtils;

import java.util.List;

public class ExchangeAreaAdapter extends BaseListAdapter<Goods>{

	public ExchangeAreaAdapter(Context context, List<Goods> list) {
		super(context, list, R.layout.item_exchange_area);
	}
	
	@Override
	public void convert(ViewHolder viewHolder, Goods t,
			int position, View convertView) {
		viewHolder.findView(R.id.ll_product_number).setVisibility(View.VISIBLE);
		
		NetworkImageView productPic = viewHolder.findView(R.id.id_product_pic);
		
		TextView productName 		= viewHolder.findView(R.id.id_product_name);
		TextView productNumber		= viewHolder.findView(R.id.tv_product_number);
		
		TextView rp					= viewHolder.findView(R.id.id_rp);
		
		TextView oli 				= viewHolder.findView(R.id.id_oli);

		TextView exchange			= viewHolder.findView(R.id.id_btn_exchange);
		
		productName.setText(t.getTitle());
		// The count is only written when it is non-null.
		if (t.getRemainCount() != null) {
			productNumber.setText(t.getRemainCount() + "");
		}

		ImageLoader.load(productPic, t.getPhoto());
		
		// The price goes through StringUtils.formatNumber and is wrapped as "市场参考价:…元" before
		// being struck through.
		rp.setText("市场参考价:" + StringUtils.formatNumber(t.getPrice()) + "元");
		
		TextViewUtils.strikeThrough(rp);
		
		// Concatenating with "" turns the money value into text.
		oli.setText(t.getMoney()+"");
	}
	
}
