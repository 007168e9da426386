/*
 * Supplies the paged loader for a merchant's full evaluation list. Each requested page is fetched
 * as that merchant's orders, and the first data is wrapped in an EvaluateAdapter. Nothing extra
 * happens after a page loads.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.adapter.EvaluateAdapter;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.model.OrderModel;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.PagedLoader;

import java.util.List;

class MerchantTotalEvaluateCallback implements PagedLoader.PagedLoaderCallback<Order> {
    final MerchantTotalEvaluateActivity merchantTotalEvaluateActivity;

    /**
     * 构造函数
     */
    MerchantTotalEvaluateCallback(MerchantTotalEvaluateActivity activity) {
        this.merchantTotalEvaluateActivity = activity;
    }

    /**
     * 创建适配器
     *
     * @param list 初始化数据
     * @return 评价适配器
     */
    @Override
    public BaseListAdapter<Order> createAdapter(List<Order> list) {
        return new EvaluateAdapter(merchantTotalEvaluateActivity.context, list);
    }

    /**
     * 分页查询
     *
     * @param pageIndex 页码
     * @param pageSize  分页大小
     * @param listener  监听对象
     */
    @Override
    public void queryPage(int pageIndex, int pageSize, FindListener<Order> listener) {
        // merchant must be set on the activity before the loader asks for a page, since its
        // objectId filters the orders. The loader's listener is passed through unchanged.
        OrderModel.getInstance().queryMerchantOrders(pageIndex, pageSize, merchantTotalEvaluateActivity.merchant.getObjectId(), listener);
    }

    /**
     * 加载完毕
     *
     * @param objects 数据
     */
    @Override
    public void onDataLoaded(List<Order> objects) {
    }
}
