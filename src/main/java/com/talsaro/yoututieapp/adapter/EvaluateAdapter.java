/*
 * Renders each order's evaluation as a row: the reviewer's photo and nickname from the order's
 * user, the appraise time, the written content and a star rating. Each order needs a non-null user
 * and star value, since both are dereferenced.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.bmob.v3.datatype.BmobDate;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.ImageLoader;

import java.util.List;

public class EvaluateAdapter extends BaseListAdapter<Order> {

	public EvaluateAdapter(Context context, List<Order> list) {
		super(context, list, R.layout.item_user_evaluate);
	}

	@Override
	public void convert(ViewHolder viewHolder, Order t, int position,
			View convertView) {
		NetworkImageView userPhoto = viewHolder.findView(R.id.id_user_photo);
		TextView userName = viewHolder.findView(R.id.id_user_name);
		TextView evaluateTime = viewHolder.findView(R.id.id_time);
		TextView evaluateContent = viewHolder.findView(R.id.id_evaluate_content);
		RatingBar starBar = viewHolder.findView(R.id.id_star_evaluate);
		
		User user = t.getUser();

		// The time is only written when it is present.
		BmobDate appraiseTime = t.getAppraiseTime();
		
		//user photo
		ImageLoader.load(userPhoto , user.getPhoto());
		
		//user nikename
		userName.setText(user.getNickname());
		
		//evaluate time
		if(appraiseTime != null)
			evaluateTime.setText(appraiseTime.getDate());
		
		//evaluate content
		evaluateContent.setText(t.getContent());
		
		//evaluate star
		starBar.setRating(Math.round(t.getStar().floatValue()*5));
	}

}
