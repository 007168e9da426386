/*
 * Drives paged loading of the current user's member cards. VipModel returns Vips records,
 * MemberKaFindListener converts them to MyMemberKaBean before the loader's listener sees them, and
 * MemberCardAdapter shows the result.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.adapter.MemberCardAdapter;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.bean.MyMemberKaBean;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.model.VipModel;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

class MyMemberKaCallback implements PagedLoader.PagedLoaderCallback<MyMemberKaBean> {
    final MyMemberKaActivity myMemberKaActivity;

    /**
     * 构造函数
     */
    MyMemberKaCallback(MyMemberKaActivity activity) {
        this.myMemberKaActivity = activity;
    }

    /**
     * 创建适配器
     *
     * @param objects 初始化数据
     * @return 会员卡适配器
     */
    @Override
    public BaseListAdapter<MyMemberKaBean> createAdapter(List<MyMemberKaBean> objects) {
        return new MemberCardAdapter(myMemberKaActivity.context, objects);
    }

    /**
     * 分页查询我的会员卡
     *
     * @param pageIndex 页码
     * @param pageSize  分页大小
     * @param listener  监听对象
     */
    @Override
    public void queryPage(int pageIndex, int pageSize, FindListener<MyMemberKaBean> listener) {
        // Wrapping the loader's listener is what makes the page type MyMemberKaBean while the
        // query itself yields Vips. The wrapper also reaches back through this callback for the
        // activity's backgrounds and random source.
        VipModel.getInstance().queryVips(pageIndex, pageSize, App.getInstance().getCurrentUser().getObjectId(), new MemberKaFindListener(this, listener));
    }

    /**
     * 数据加载完毕
     *
     * @param objects 会员卡数据
     */
    @Override
    public void onDataLoaded(List<MyMemberKaBean> objects) {
        // State 2 is set only when memberLoader is not finished and the converted batch is empty.
        if(!myMemberKaActivity.memberLoader.finished) {
            if(!ValidationUtils.isNotEmpty(objects)) {
                myMemberKaActivity.stateView.setViewState(2);
            }
        }
    }
}
