package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.bmob.bean.DetailTickets;
import com.talsaro.yoututieapp.model.bmob.bean.User;

import java.util.List;

/**
 * 分页操作类
 */
public interface AdvertisementModel<T> extends AppConstants {

    /**
     * Paged ad queries, ad lookup and ticket submission; every result comes through the given
     * listener.
     */
    void queryPage(int offset, int pageSize, final FindListener<T> findListener);

    /**
     * 实例化广告
     *
     * @param advertisement      广告信息
     * @param findListener       查询回调
     */
    void queryAdvertisement(Advertisement advertisement, final FindListener<T> findListener);

    /**
     * 提交列表
     *
     * @param ticketList     获得任务列表
     * @param advertisement  广告信息
     * @param user           商家信息
     * @param updateListener 更新回调
     */
    void submitTickets(List<DetailTickets> ticketList, Advertisement advertisement, User user, final UpdateListener
            updateListener);
}
