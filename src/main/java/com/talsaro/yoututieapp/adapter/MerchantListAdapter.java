/*
 * Binds each merchant row: photo, name, address, type name, star rating, straight-line distance
 * from the user's stored location, and a car-wash badge derived from its services. Tapping a row
 * opens its detail page via MerchantItemClickListener. Each merchant's type, star, location and
 * service list are dereferenced, so none may be null.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.ViewUtils;

import java.util.List;

public class MerchantListAdapter extends BaseListAdapter<Merchant> {

	public MerchantListAdapter(Context context,List<Merchant> list) {
		super(context, list, R.layout.item_merchant_list);
	}

	@Override
	public void convert(ViewHolder viewHolder, Merchant t, int position, View convertView) {
		NetworkImageView mainPic 	= viewHolder.findView(R.id.id_merchant_mainpic);
		TextView theName 			= viewHolder.findView(R.id.id_merchant_name);
		TextView theAddress 		= viewHolder.findView(R.id.id_merchant_address);
		TextView theDistance 		= viewHolder.findView(R.id.id_distance);
		TextView theType 			= viewHolder.findView(R.id.id_merchant_type);
		RatingBar theGrade 			= viewHolder.findView(R.id.id_merchant_grade);
		
		TextView xicheStatus		= viewHolder.findView(R.id.id_xiche_status);
		
		ImageLoader.load(mainPic , t.getPhoto());
		theName.setText(t.getName());
		theAddress.setText(t.getAddress());
		theType.setText(t.getType().getName());
		// Same five-star scaling as the evaluation list: e.g. 0.7 times 5 is 3.5, which rounds to
		// 4.
		theGrade.setRating(Math.round(t.getStar().floatValue()*5));
		
		// The stored location is ordered [longitude, latitude], while LatLng takes latitude first.
		Double[] location = App.getInstance().getLocation();
		double lon =  location[0];
		double lat = location[1];
		
		LatLng userLatLng 	= new LatLng(lat, lon);
		LatLng merchantLatLng 	= new LatLng(t.getLocation().getLatitude(), t.getLocation().getLongitude());
		// AMapUtils returns metres. Up to 1000 the value is shown in metres, above that in rounded
		// kilometres: 1000 shows "1000 m", 1499 shows "1 km", and 1500 shows "2 km".
		float distance 	= AMapUtils.calculateLineDistance(userLatLng, merchantLatLng);
		if(distance > 1000){
			float km = distance/1000.f;
			theDistance.setText(Math.round(km) + " km");
		}else{
			theDistance.setText(Math.round(distance) + " m");
		}
		
		/**
		 * 处理商家列表中的洗车状态处理
		 */
		List<ServiceInfoDetailBean> services = t.getServiceInfo();	//商家提供的服务项
		// The badge and its busy style are reset on every bind. The idle style replaces it only
		// when a "洗车" service has state 0.
		ViewUtils.hide(xicheStatus);
		xicheStatus.setText("洗车忙时");
		xicheStatus.setBackgroundResource(R.drawable.shape_ellipse_grey);
		// The badge shows if any service is named exactly "洗车" (no trimming here). Once a state-0
		// match sets the idle style, later matches do not reset it.
		for (int i = 0; i < services.size(); i++) {
			ServiceInfoDetailBean bean = services.get(i);
			if("洗车".equals(bean.name)){
				ViewUtils.show(xicheStatus);
				if (bean.state == 0) {
					// 洗车闲时
					xicheStatus.setText("洗车闲时");
					xicheStatus.setBackgroundResource(R.drawable.shape_ellipse_yellow);
				}
			}
		}
		
		// A new listener per bind captures the position this view currently shows.
		convertView.setOnClickListener(new MerchantItemClickListener(MerchantListAdapter.this, position));
		
	}

}
