/*
 * Reacts to actions from the message adapter. A state change reloads the message list, and a
 * detail tap opens the merchant page in order-handling mode with the message attached.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;

import com.talsaro.yoututieapp.adapter.MessageAdapter;
import com.talsaro.yoututieapp.model.bmob.bean.Messages;
import com.talsaro.yoututieapp.util.IntentUtils;

class MyMessageListener implements MessageAdapter.MessageActionListener {
    final MyMessageActivity myMessageActivity;

    /**
     * 构造函数
     * @param myMessageActivity 我的消息页面
     */
    MyMessageListener(MyMessageActivity myMessageActivity) {
        this.myMessageActivity = myMessageActivity;
    }

    /**
     * 消息状态发生变化
     */
    @Override
    public void onStateChanged() {
        // The reset comes before loadMessages so the reload does not run against the loader's old
        // state.
        myMessageActivity.messageLoader.reset();
        myMessageActivity.loadMessages();
    }

    /**
     * 详情点击事件
     *
     * @param messages 消息数据
     */
    @Override
    public void onDetailClick(Messages messages) {
        Intent intent = new Intent(myMessageActivity.activity, MerchantDetailActivity.class);
        intent.putExtra("key_bean", messages.getMerchant());
        intent.putExtra("key_action", MerchantDetailActivity.ACTION_HANDLE_ORDER);
        intent.putExtra("key_bean2", messages);
        // Request code 272 lets the activity recognise the merchant page's result.
        IntentUtils.startActivityForResult(myMessageActivity.activity,
                intent, 272);
    }
}
