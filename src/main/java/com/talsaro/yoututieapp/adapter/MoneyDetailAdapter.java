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
		TextView mTextView1 = holder.findView(R.id.id_name);
		TextView mTextView2 = holder.findView(R.id.id_time);
		TextView mTextView3 = holder.findView(R.id.id_money);

		ImageLoader.load(mMainPic, item.getPhoto());
		mTextView1.setText(item.getTitle());
		// createdAt is shown as the raw string, not reformatted.
		mTextView2.setText(item.getCreatedAt());
		// A "-" prefix marks records where isGood is true, and "+" the others: a money of 5 shows
		// as "-5" or "+5".
		mTextView3.setText((item.isGood()?"-":"+")+item.getMoney());
	}
}
