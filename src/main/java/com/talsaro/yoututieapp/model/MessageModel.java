/*
 * Reads and updates a user's messages on the Bmob backend through a lazily created shared
 * instance. Results are relayed through MessageQueryCallback and MessageUpdateCallback, which end
 * each call with onFinish.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.model.bmob.bean.Messages;

import java.util.Arrays;

public class MessageModel implements AppConstants {

    private static MessageModel instance;

    private MessageModel() {

    }

    public static MessageModel getInstance() {
        if (instance == null) {
            synchronized (MessageModel.class) {
                if (instance == null) {
                    instance = new MessageModel();
                }
            }
        }
        return instance;
    }

    /**
     * 查询信息
     *
     * @param userId       用户id
     * @param offset       偏移
     * @param pageSize     页面数量
     * @param findListener 回调函数
     */
    public void queryMessages(int offset, int pageSize, String userId, FindListener<Messages> findListener) {
        findListener.onStart();
        // The filter matches messages whose targets array contains the user id; the single-element
        // list means one user per query.
        BmobQuery<Messages> bmobQuery = new BmobQuery<>();
        // 通过Id查询
        bmobQuery.addWhereContainsAll("targets", Arrays.asList(userId));
        // 查询所有的信息
        bmobQuery.include("advertisement,goods,merchant");
        // Paging uses skip and limit over newest-first order: offset 20 with pageSize 10 returns
        // the 21st to 30th newest messages.
        bmobQuery.setSkip(offset);
        bmobQuery.setLimit(pageSize);
        bmobQuery.order("-createdAt");
        bmobQuery.findObjects(CONTEXT, new MessageQueryCallback(this, findListener));
    }

    /**
     * 更新信息
     *
     * @param messageId      信息ID
     * @param state          状态
     * @param updateListener 回调函数
     */
    public void updateState(String messageId, int state, UpdateListener updateListener) {
        updateListener.onStart();
        // 设置信息已读
        final Messages messages = new Messages();
        // The fresh object carries just state and type; the message it changes is given by
        // messageId in the update call.
        messages.setState(state);
        // Each update also writes type 3 alongside the new state, whatever type the message had
        // before.
        messages.setType(3);
        // 执行更新
        messages.update(CONTEXT, messageId, new MessageUpdateCallback(this, updateListener));
    }

}
