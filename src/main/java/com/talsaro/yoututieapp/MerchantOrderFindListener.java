/*
 * Receives one batch of a merchant's orders and hands them to the detail page as evaluations. The
 * progress indicator is hidden on success and on error alike.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

class MerchantOrderFindListener extends FindListener<Order> {
    final MerchantDetailActivity merchantDetailActivity;

    /**
     * 构造函数
     * @param activity 商户详情活动
     */
    MerchantOrderFindListener(MerchantDetailActivity activity) {
        this.merchantDetailActivity = activity;
    }

    /**
     * 查询评论成功
     *
     * @param list 评论
     */
    @Override
    public void onSuccess(List<Order> list) {
        merchantDetailActivity.showProgress(false);
        // An empty batch leaves the existing evaluations untouched, so appendEvaluations is only
        // called here with a non-empty list.
        if(ValidationUtils.isNotEmpty(list)) {
            merchantDetailActivity.appendEvaluations(list);
        }
    }

    /**
     * 查询评论失败
     *
     * @param i 错误码
     * @param s 错误说明
     */
    @Override
    public void onError(int i, String s) {
        merchantDetailActivity.showProgress(false);
        ToastUtils.showLong(merchantDetailActivity.context, "error:" + s);
    }
}
