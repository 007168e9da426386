/*
 * Binds each service detail bean to a row that shows only its name, set through the view holder on
 * id_service_name.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;

import java.util.List;

public class ServiceDetailAdapter extends BaseListAdapter<ServiceInfoDetailBean>
{

	public ServiceDetailAdapter(Context context, List<ServiceInfoDetailBean> list)
	{
		super(context, list, R.layout.item_order_detail_service_content);
	}

	@Override
	public void convert(ViewHolder holder, ServiceInfoDetailBean item, int position, View view)
	{
		// name is read as a public field of the bean.
		holder.setText(R.id.id_service_name, item.name);
	}
}
