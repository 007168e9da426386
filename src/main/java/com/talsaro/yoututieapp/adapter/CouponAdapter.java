/*
 * Binds each read-ad record to a coupon row. The ticket's end time is read as a date string and
 * turned into a timestamp for the "yyyy-MM-dd" expiry label. The same string is compared with the
 * current time to decide whether a mask covers the row. Photo, title and number fill the other
 * views, and the bottom background is drawn at random from a fixed set of drawables.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.datatype.BmobDate;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.DetailTickets;
import com.talsaro.yoututieapp.model.bmob.bean.ReadADRecord;
import com.talsaro.yoututieapp.util.DateUtils;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.Logger;

import java.util.Date;
import java.util.List;
import java.util.Random;

public class CouponAdapter extends BaseListAdapter<ReadADRecord>
{
	/**
	 * Five backgrounds; random.nextInt(5) picks an index from 0 to 4, unrelated to the record.
	 */
	private int[] backgrounds = { R.drawable.bitmap_coupons_blue, R.drawable.bitmap_coupons_borwn, R.drawable.bitmap_coupons_green,
		R.drawable.bitmap_coupons_orange, R.drawable.bitmap_coupons_yellow };
	/**
	 * One Random per adapter, shared by all rows it binds.
	 */
	private Random random = new Random();

	public CouponAdapter(Context context, List<ReadADRecord> list)
	{
		super(context, list, R.layout.item_my_coupon);
	}

	@Override
	public void convert(ViewHolder holder, ReadADRecord item, int position, View view)
	{
		Logger.debug("convert--------------------------------->>");
		DetailTickets coupon = item.getDetailTicket();
		// The detail ticket, its ticket and the end time are dereferenced without checks, so all
		// must be non-null.
		String endTime = coupon.getTicket().getEndTime().getDate();
		coupon.getTicket().getEndTime();
		// Milliseconds timestamp used only to format the expiry label.
		long date = BmobDate.getTimeStamp(endTime);

		TextView couponName = holder.findView(R.id.id_coupon_name);
		TextView couponNum = holder.findView(R.id.id_coupon_number);
		TextView couponTime = holder.findView(R.id.id_coupon_time);

		// 底部背景色随机设置，不根据id哟
		View frameLayout = holder.findView(R.id.id_coupon_bottom_bg);

		View mask = holder.findView(R.id.id_mask);

		NetworkImageView mMainPic = holder.findView(R.id.id_coupon_pic);
		// Same view id as frameLayout above; this reference is the one that gets the background.
		View couponBg = holder.findView(R.id.id_coupon_bottom_bg);

		ImageLoader.load(mMainPic, coupon.getPhoto());
		couponName.setText(coupon.getTicket().getTitle());
		couponNum.setText("编号: " + coupon.getNumber());
		couponTime.setText(DateUtils.format(new Date(date), "yyyy-MM-dd") + "过期");
		// When isBefore returns true for the end time against now, formatted as "yyyy-MM-dd
		// HH:mm:ss", the mask is shown; otherwise it is set to GONE.
		if (DateUtils.isBefore(endTime, DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss")))
		{
			mask.setVisibility(View.VISIBLE);
		}
		else
		{
			mask.setVisibility(View.GONE);
		}

		// A new color is drawn on every bind, so a row may change color when it is rebound.
		couponBg.setBackgroundResource(backgrounds[random.nextInt(backgrounds.length)]);

	}
}
