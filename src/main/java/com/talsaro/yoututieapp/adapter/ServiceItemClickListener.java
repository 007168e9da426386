/*
 * Toggles its bean in the adapter's selection, then calls notifyDataSetChanged so every visible
 * checkbox is rebound from the updated selection.
 */
package com.talsaro.yoututieapp.adapter;

import android.view.View;

import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;

class ServiceItemClickListener implements View.OnClickListener {
	final ServiceContentAdapter adapter;
	final ServiceInfoDetailBean 	bean;
	
	ServiceItemClickListener(ServiceContentAdapter adapter,ServiceInfoDetailBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		adapter.toggleSelection(bean);
		adapter.notifyDataSetChanged();
	}
}
