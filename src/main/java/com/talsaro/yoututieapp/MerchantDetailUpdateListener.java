/*
 * Handles the result of an update issued from the merchant detail page, with replyState choosing
 * what follows. State 2 closes the page at once. State 1 first saves a new Vips record that ties
 * the current user to the merchant, and leaves closing to MerchantSaveListener.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.bean.Vips;

class MerchantDetailUpdateListener extends UpdateListener {
    final MerchantDetailActivity merchantDetailActivity;

    /**
     * 构造函数
     */
    MerchantDetailUpdateListener(MerchantDetailActivity merchantDetailActivity) {
        this.merchantDetailActivity = merchantDetailActivity;
    }

    /**
     * 回调开始事件
     */
    @Override
    public void onStart() {
        merchantDetailActivity.showProgress(true);
    }

    /**
     * 回调成功事件
     */
    @Override
    public void onSuccess() {
        // Both branches end with result code 528, so the caller gets the same code whether or not
        // a Vips record was saved.
        if(merchantDetailActivity.replyState == 2) {
            merchantDetailActivity.showProgress(false);
            merchantDetailActivity.setResult(528);
            merchantDetailActivity.closeActivity();
        } else if(merchantDetailActivity.replyState == 1) {
            User user = App.getInstance().getCurrentUser();
            Vips vips = new Vips();
            vips.setUser(user);
            vips.setMerchant(merchantDetailActivity.merchant);
            vips.setState(true);
            // Progress stays visible here; MerchantSaveListener hides it when the save returns.
            vips.save(merchantDetailActivity.context, new MerchantSaveListener(this));
        }
    }

    /**
     * 回调失败事件
     *
     * @param code 错误码
     * @param msg  错误说明
     */
    @Override
    public void onFailure(int code, String msg) {
        merchantDetailActivity.showProgress(false);
        merchantDetailActivity.showError(code);
    }
}
