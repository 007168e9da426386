/*
 * Adapts a Vips query to a listener that expects MyMemberKaBean items. Start, finish and error
 * pass straight through. onSuccess copies each Vips into a bean and picks a random card background
 * before forwarding the converted list.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.bean.MyMemberKaBean;
import com.talsaro.yoututieapp.model.bmob.bean.Vips;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

class MemberKaFindListener extends FindListener<Vips> {
    final MyMemberKaCallback callback;
    final FindListener listener;

    /**
     * 构造函数
     * @param myMemberKaCallback   查找接口
     * @param listener 回调函数
     */
    MemberKaFindListener(MyMemberKaCallback myMemberKaCallback, FindListener listener) {
        this.callback = myMemberKaCallback;
        this.listener = listener;
    }

    /**
     * 开始事件
     */
    @Override
    public void onStart() {
        listener.onStart();
    }

    /**
     * 回调完成事件
     */
    @Override
    public void onFinish() {
        listener.onFinish();
    }

    /**
     * 回调成功事件
     * @param list 会员卡数据
     */
    @Override
    public void onSuccess(List<Vips> list) {
        List<MyMemberKaBean> datas = new ArrayList<>();
        // When this check fails, an empty list is still forwarded, so the wrapped listener gets
        // onSuccess either way.
        if(ValidationUtils.isNotEmpty(list)) {
            for (Vips vips : list) {
                MyMemberKaBean bean = new MyMemberKaBean();
                bean.setCardId(vips.getCardId());
                bean.setObjectId(vips.getObjectId());
                bean.setMerchant(vips.getMerchant());
                bean.setUser(vips.getUser());
                // nextInt(4) yields 0 to 3, so cardBackgrounds must hold at least four entries;
                // for example, a draw of 2 uses cardBackgrounds[2].
                bean.bg = callback.myMemberKaActivity.cardBackgrounds[
                        callback.myMemberKaActivity.random.nextInt(4)];
                datas.add(bean);
            }
        }
        listener.onSuccess(datas);
    }

    /**
     * 回调错误事件
     * @param i 错误码
     * @param s 错误说明
     */
    @Override
    public void onError(int i, String s) {
        listener.onError(i, s);
    }
}
