/*
 * Drives paged loading of the current user's money detail records. MoneyDetailModel fetches each
 * page, OliDetailListener forwards it and on the first load also fetches the two totals, and
 * MoneyDetailAdapter, kept on the activity, shows the rows.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.adapter.MoneyDetailAdapter;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.model.MoneyDetailModel;
import com.talsaro.yoututieapp.model.bmob.bean.MoneyDetailRecord;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

/**
 * 明细分页加载回调对象
 */
class OliDetailCallback implements PagedLoader.PagedLoaderCallback<MoneyDetailRecord> {
    final OliDetailActivity oliDetailActivity;

    /**
     * 构造函数
     * @param oliDetailActivity 明细页面
     */
    OliDetailCallback(OliDetailActivity oliDetailActivity) {
        this.oliDetailActivity = oliDetailActivity;
    }

    /**
     * 创建适配器
     * @param objects 初始化数据
     * @return 适配器
     */
    @Override
    public BaseListAdapter<MoneyDetailRecord> createAdapter(List<MoneyDetailRecord> objects) {
        // Kept in oliAdapter so the activity holds the instance the loader shows.
        oliDetailActivity.oliAdapter = new MoneyDetailAdapter(oliDetailActivity.context, objects);
        return oliDetailActivity.oliAdapter;
    }

    /**
     * 分页查询记录
     * @param pageIndex 页码
     * @param pageSize  分页大小
     * @param listener  监听对象
     */
    @Override
    public void queryPage(int pageIndex, int pageSize, FindListener<MoneyDetailRecord> listener) {
        // The wrapper needs this callback to reach oliDetailActivity for firstLoad and the total
        // texts. It also takes over calling onFinish on the loader's listener.
        MoneyDetailModel.getInstance().queryRecords(pageIndex, pageSize,
                App.getInstance().getCurrentUser().getObjectId(), new OliDetailListener(this, listener));
    }

    /**
     * 当数据加载完成后
     * @param objects 明细数据
     */
    @Override
    public void onDataLoaded(List<MoneyDetailRecord> objects) {
        // State 2 is set only for an empty batch while oliLoader is not finished.
        if(!oliDetailActivity.oliLoader.finished) {
            if(!ValidationUtils.isNotEmpty(objects)) {
                oliDetailActivity.stateView.setViewState(2);
            }
        }
    }
}
