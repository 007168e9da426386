/*
 * Renders each exchange record: the goods photo and title with quantity, the exchange time, an
 * exchange number, the total money as a negative amount and a pickup-state badge. The goods, the
 * exchange time and the app's current user are all dereferenced, so none of them may be null.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.ExchangedRecord;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.PhoneUtil;

import java.util.List;

public class ExchangeRecordAdapter extends BaseListAdapter<ExchangedRecord>{

	public ExchangeRecordAdapter(Context context,
			List<ExchangedRecord> list) {
		super(context, list, R.layout.item_exchange_record);
	}

	@Override
	public void convert(ViewHolder viewHolder, ExchangedRecord t,int position, View convertView) {
		Goods goods = t.getGoods();
		
		TextView name = viewHolder.findView(R.id.id_name);
		TextView price = viewHolder.findView(R.id.id_money);
		TextView exchangeNumber = viewHolder.findView(R.id.id_exchange_num);
		TextView time = viewHolder.findView(R.id.id_time);
		TextView state = viewHolder.findView(R.id.id_status);
		
		NetworkImageView pic = viewHolder.findView(R.id.id_pic);
		ImageLoader.load(pic, goods.getPhoto());
		
		// Title and count are joined with " X", e.g. title "Oil" and count 2 give "Oil X2".
		name.setText(goods.getTitle() + " X" + t.getCount());
		
		time.setText(t.getExchangedTime().getDate());
		
		// The number is built from the record number and the current user's objectId, then
		// prefixed with "兑换号: ".
		exchangeNumber.setText("兑换号: " + PhoneUtil.buildExchangeNumber(t.getRecordNumber(), App.getInstance().getCurrentUser().getObjectId()));
		
		// A total of 30 shows as "-30".
		price.setText("-" + t.getTotalMoney());
		
		// State 1 gets the grey frame and "待领取" (awaiting pickup), and state 2 gets the tint grey
		// frame and "已领取" (picked up). Any other value leaves the badge untouched.
		int st = t.getState();
		if(st == 1){
			state.setBackgroundResource(R.drawable.bg_grey_frame);
			state.setTextColor(Color.parseColor("#938381"));
			state.setText("待领取");
		}else if(st == 2){
			state.setBackgroundResource(R.drawable.bg_tint_grey_frame);
			state.setTextColor(Color.parseColor("#c2b6b4"));
			state.setText("已领取");
		}
	}

}
