/*
 * Ends the claim chain after the merchant contribution is saved: parent.parent.listener is the
 * listener given to updateUserTotalMoney, so success or the failure code reaches it from here.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.SaveListener;

import com.talsaro.yoututieapp.util.Logger;

/**
 * 为门店增加贡献的回调
 */
class ContributeSaveListener extends SaveListener {
    final VipsFindListener parent;

    ContributeSaveListener(VipsFindListener vipsFindListener) {
        this.parent = vipsFindListener;
    }

    @Override
    public void onSuccess() {
        Logger.debug("为门店增加贡献成功");
        parent.parent.listener.onSuccess();
    }

    @Override
    public void onFailure(int code, String msg) {
        Logger.debug("为门店增加贡献失败");
        parent.parent.listener.onFailure(code, msg);
    }
}
