/*
 * Feeds the current user's coupon records into a paged loader. Pages come from AdRecordModel
 * filtered by the activity's user, items are shown through a CouponAdapter, and an empty result
 * switches the page's stateView.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.adapter.CouponAdapter;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.model.AdRecordModel;
import com.talsaro.yoututieapp.model.bmob.bean.ReadADRecord;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

/**
 * 我的优惠券分页加载数据Callback
 */
class MyCouponCallback implements PagedLoader.PagedLoaderCallback<ReadADRecord> {
    final MyCouponAcvity myCouponActivity;

    /**
     * 构造函数
     * @param myCouponActivity 我的优惠券页面
     */
    MyCouponCallback(MyCouponAcvity myCouponActivity) {
        this.myCouponActivity = myCouponActivity;
    }

    @Override
    public BaseListAdapter<ReadADRecord> createAdapter(List<ReadADRecord> objects) {
        return new CouponAdapter(myCouponActivity.context, objects);
    }

    /**
     * 分页查询优惠券
     * @param pageIndex 页码
     * @param pageSize  分页大小
     * @param listener  监听对象
     */
    @Override
    public void queryPage(int pageIndex, int pageSize, FindListener<ReadADRecord> listener) {
        // myCouponActivity.user must be set before the first page is requested, because its
        // objectId selects whose records are read.
        AdRecordModel.getInstance().queryAdRecordPage(pageIndex, pageSize, myCouponActivity.user.getObjectId(), listener, true);
    }

    /**
     * 当数据加载完毕时
     * @param objects 优惠券数据
     */
    @Override
    public void onDataLoaded(List<ReadADRecord> objects) {
        // stateView changes only while couponLoader is not finished and the batch is empty. For
        // example, an empty first page sets state 2, but once finished is true an empty batch
        // leaves the view alone.
        if(!myCouponActivity.couponLoader.finished) {
            if(!ValidationUtils.isNotEmpty(objects)) {
                myCouponActivity.stateView.setViewState(2);
            }
        }
    }
}
