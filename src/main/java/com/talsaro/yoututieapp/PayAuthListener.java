/*
 * Handles the third-party authorization step of payment through the Umeng social SDK. On
 * completion the returned openid is passed to the pay activity to request a prepay order. An error
 * or cancel turns progress off and shows a short toast.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ToastUtils;

class PayAuthListener implements SocializeListeners.UMAuthListener
{
    final PayActivity activity;


    PayAuthListener(PayActivity activity) {this.activity = activity;}


    /**
     * Start only logs; payment continues solely through onComplete.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) { Logger.debug("微信授权开始"); }


    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media)
    {
        Logger.debug("微信授权完成");
        Logger.debug("openId :" + bundle.getString("openid"));
        // The openid from the result bundle is the only value passed on.
        activity.requestWxPrepayOrder(bundle.getString("openid"));
    }


    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media)
    {
        activity.showProgress(false);
        ToastUtils.showShort(activity.context, "授权失败");
    }


    @Override
    public void onCancel(SHARE_MEDIA share_media)
    {
        activity.showProgress(false);
        ToastUtils.showShort(activity.context, "授权取消");
    }
}
