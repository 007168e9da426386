/*
 * Binds each related advertisement to a row that shows only its main picture, loaded from the ad's
 * photo.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.util.ImageLoader;

import java.util.List;

public class RelatedAdsAdapter extends SimpleListAdapter<Advertisement>
{

	public RelatedAdsAdapter(Context context, List<Advertisement> list)
	{
		super(context, list, R.layout.item_relate_advertisement);
	}

	@Override
	protected void bindView(ViewHolder holder, Advertisement item, int position, View view)
	{
		// id_main_pic in the item layout must be a NetworkImageView for this cast.
		ImageLoader.load((NetworkImageView) holder.findView(R.id.id_main_pic), item.getPhoto());
	}
}
