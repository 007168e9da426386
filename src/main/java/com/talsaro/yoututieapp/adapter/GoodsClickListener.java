package com.talsaro.yoututieapp.adapter;

import android.view.View;

import com.talsaro.yoututieapp.GoodsDetailActivity;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;

class GoodsClickListener implements View.OnClickListener {
	final MessageAdapter adapter;
	final Goods goods;

	GoodsClickListener(MessageAdapter adapter, Goods goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		// The global flag is set before the detail screen starts, which clears it and hides its
		// exchange bar.
		App.getInstance().needResetGoodsDetail=true;
		adapter.startDetail(goods, GoodsDetailActivity.class, true);
	}
}
