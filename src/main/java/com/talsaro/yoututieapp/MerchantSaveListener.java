/*
 * Finishes the replyState 1 path of MerchantDetailUpdateListener. Once the new Vips record is
 * saved, it hides progress and closes the merchant page with result 528. On failure it hides
 * progress and reports the error code.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.SaveListener;

class MerchantSaveListener extends SaveListener {
    final MerchantDetailUpdateListener parentListener;

    /**
     * 构造函数
     * @param parentListener 实例对象
     */
    MerchantSaveListener(MerchantDetailUpdateListener parentListener) {
        this.parentListener = parentListener;
    }

    /**
     * 回调成功事件
     */
    @Override
    public void onSuccess() {
        parentListener.merchantDetailActivity.showProgress(false);
        parentListener.merchantDetailActivity.setResult(528);
        parentListener.merchantDetailActivity.closeActivity();
    }

    /**
     * 回调失败事件
     * @param i 错误码
     * @param s 错误说明
     */
    @Override
    public void onFailure(int i, String s) {
        parentListener.merchantDetailActivity.showProgress(false);
        parentListener.merchantDetailActivity.showError(i);
    }
}
