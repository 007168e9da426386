/*
 * Pages the goods offered for points exchange through the owning fragment's data source and shows
 * them in an ExchangeAreaAdapter. Each loaded list also feeds the banner: the fragment gets the
 * goods as banner data, and the banner is hidden when the list is empty.
 */
package com.talsaro.yoututieapp.fragment;

import android.view.View;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.adapter.ExchangeAreaAdapter;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

/**
 * 积分换购
 */
class ExchangeAreaPageLoader implements PagedLoader.PagedLoaderCallback<Goods> {

    final ExchangeAreaFm owner;

    ExchangeAreaPageLoader(ExchangeAreaFm owner) {
        this.owner = owner;
    }

    @Override
    public BaseListAdapter<Goods> createAdapter(List<Goods> list) {
        owner.adapter = new ExchangeAreaAdapter(owner.getActivity(), list);
        return owner.adapter;
    }

    @Override
    public void queryPage(int skip, int pageSize, FindListener<Goods> listener) {
        // The fragment's dataSource does the actual query; this class only hands it PagedLoader's
        // skip, page size and listener.
        owner.dataSource.queryPage(skip, pageSize, listener);
    }

    @Override
    public void onDataLoaded(List<Goods> list) {
        // 显示Banner数据
        if (ValidationUtils.isNotEmpty(list)) {
            owner.setBannerData(list);
            owner.banner.setVisibility(View.VISIBLE);
        } else {
            owner.banner.setVisibility(View.GONE);
        }
    }
}
