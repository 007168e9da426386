/*
 * Connects the current user's message list to a paged loader. MessageModel fetches each page, the
 * adapter is stored on the activity and given a MyMessageListener, and an empty load switches the
 * state view.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.adapter.MessageAdapter;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.model.MessageModel;
import com.talsaro.yoututieapp.model.bmob.bean.Messages;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

class MyMessageCallback implements PagedLoader.PagedLoaderCallback<Messages> {
    final MyMessageActivity myMessageActivity;

    /**
     * 构造函数
     * @param myMessageActivity 我的消息页面
     */
    MyMessageCallback(MyMessageActivity myMessageActivity) {
        this.myMessageActivity = myMessageActivity;
    }

    /**
     * 创建适配器
     *
     * @param objects 初始化数据
     * @return 基本页面的adapter
     */
    @Override
    public BaseListAdapter<Messages> createAdapter(List<Messages> objects) {
        // The adapter is kept in messageAdapter so the activity holds the same instance the loader
        // displays.
        myMessageActivity.messageAdapter = new MessageAdapter(
                myMessageActivity.activity, objects);
        // Through this listener, a message state change resets messageLoader and reloads, and a
        // detail tap opens the merchant page.
        myMessageActivity.messageAdapter.setListener(new MyMessageListener(myMessageActivity));
        return myMessageActivity.messageAdapter;
    }

    /**
     * 分页查询消息
     *
     * @param pageIndex 页码
     * @param pageSize  分页大小
     * @param listener  监听对象
     */
    @Override
    public void queryPage(int pageIndex, int pageSize, FindListener<Messages> listener) {
        // Each page is filtered by the current user's objectId, read at query time.
        MessageModel.getInstance().queryMessages(pageIndex, pageSize,
                App.getInstance().getCurrentUser().getObjectId(), listener);
    }

    /**
     * 分页查询数据加载完成后的接口
     *
     * @param objects 消息数据
     */
    @Override
    public void onDataLoaded(List<Messages> objects) {
        // Only an empty batch while messageLoader is not finished sets state 2.
        if(!myMessageActivity.messageLoader.finished) {
            if(!ValidationUtils.isNotEmpty(objects)) {
                myMessageActivity.stateView.setViewState(2);
            }
        }
    }
}
