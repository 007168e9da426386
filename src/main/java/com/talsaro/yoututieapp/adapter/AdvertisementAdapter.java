/*
 * Binds each advertisement to a list row. It loads the ad's photo with a shared default/error
 * picture, shows its money and read count, and tags the row view with whether the ad appears in
 * the read-record list. The read records come in through setReadRecords and are only consulted
 * during binding, so records set later show up the next time rows are rebound.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.PictureResConfig;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.bmob.bean.ReadADRecord;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.ResourceUtils;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

public class AdvertisementAdapter extends BaseListAdapter<Advertisement>{
	
	/**
	 * Null or empty means no ad counts as read, and isRead returns false for every row.
	 */
	private List<ReadADRecord> readRecords;	//已经阅览过的广告记录列表
	
	/**
	 * Built once in the constructor and shared by all rows; the same default picture is used while
	 * loading and when loading fails.
	 */
	private PictureResConfig imageOptions;

	/**
	 * @param records 已经阅览过的广告记录列表
	 */
	public void setReadRecords(List<ReadADRecord> records) {
		this.readRecords = records;
	}

	public AdvertisementAdapter(Context context,List<Advertisement> list) {
		super(context, list, R.layout.item_gain_oli);
		imageOptions = new PictureResConfig();
		imageOptions.setDefaultImageRes(R.drawable.bg_picture_ad_default);
		imageOptions.setErrorImageRes(R.drawable.bg_picture_ad_default);
	}

	@Override
	public void convert(ViewHolder viewHolder, Advertisement t,
			int position, View convertView) {
		ImageView newIcon = viewHolder.findView(R.id.id_new_icon);
		
		NetworkImageView mianPic = viewHolder.findView(R.id.id_mian_pic);
		
		TextView oliNum 		= viewHolder.findView(R.id.id_oli_num);
		TextView personNum 		= viewHolder.findView(R.id.id_person_num);
		
		ImageLoader.load(mianPic , t.getPhoto() , imageOptions);
		
		// Rows are reused, so a missing value clears the text another ad left.
		if(t.getMoney() != null){
			oliNum.setText(t.getMoney()+"");
		} else {
			oliNum.setText("");
		}
		
		if(t.getReadCount() != null){
			// The read count is the one argument given to the str_des format string.
			personNum.setText(String.format(ResourceUtils.getString(R.string.str_des), t.getReadCount()));
		} else {
			personNum.setText("");
		}
		
		// The tag is written as true or false on every bind, so a recycled row never keeps the
		// previous ad's flag.
		if(isRead(t)){
			viewHolder.getConvertView().setTag(R.string.tag_ad_isread, true);
		}else{
			viewHolder.getConvertView().setTag(R.string.tag_ad_isread, false);
		}
	}

	/**
	 * @return true 表示当前广告已经阅览过
	 */
	private boolean isRead(Advertisement ad) {
		if(ValidationUtils.isNotEmpty(readRecords)){
			for (ReadADRecord record : readRecords) {
				// Matches by objectId with a linear scan per row, so each record's advertisement
				// must be non-null.
				if(record.getAdvertisement().getObjectId().equals(ad.getObjectId()))
					return true;
			}
		}
		return false;
	}

}
