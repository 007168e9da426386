/*
 * Binds each money detail record to a row showing its photo, title, creation time and signed
 * amount.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.MoneyDetailRecord;
import com.talsaro.yoututieapp.util.ImageLoader;

import java.util.List;

public class MoneyDetailAdapter extends BaseListAdapter<MoneyDetailRecord>
{

	public MoneyDetailAdapter(Context context, List<MoneyDetailRecord> list)
	{
		super(context, list, R.layout.item_oli_detail);
	}

	@Override
	public void convert(ViewHolder holder, MoneyDetailRecord item, int position, View view)
	{

		NetworkImageView mMainPic = holder.findView(R.id.id_pic);
		TextView nameView = holder.findView(R.id.id_name);
		TextView timeView = holder.findView(R.id.id_time);
		TextView moneyView = holder.findView(R.id.id_money);

		ImageLoader.load(mMainPic, item.getPhoto());
		nameView.setText(item.getTitle());
		timeView.setText(item.getCreatedAt());
		// Goods records get a "-" sign and all others a "+"; for example, isGood true with money
		// 20 shows "-20", and false shows "+20".
		moneyView.setText((item.isGood()?"-":"+")+item.getMoney());
	}
}
