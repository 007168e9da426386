package com.talsaro.yoututieapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.bmob.v3.datatype.BmobFile;

import com.talsaro.yoututieapp.model.DefaultCallback;
import com.talsaro.yoututieapp.model.bmob.callback.UploadCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Sharing, third-party sign-in, map navigation and file upload.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /** Offers the text and the link to the apps on the device that can send them. */
    public static void share(Context context, String url, String title, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        IntentUtils.startActivity(context, Intent.createChooser(send, title));
    }

    /** Opens a map app at the point. */
    public static void openMapLocation(Context context, double latitude, double longitude) {
        IntentUtils.startActivity(context, new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude)));
    }

    /** Registers the WeChat account with the sign-in service. */
    public static void configureWeChat(Activity activity) {
        new UMWXHandler(activity, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET").addToSocialSDK();
    }

    /**
     * Signs in with the platform: the account's fields (openid, access_token, expires_in) come back
     * through onMapResult, a failure or a cancel through onIntStringResult.
     */
    public static void authorize(Context context, SHARE_MEDIA platform, final DefaultCallback callback) {
        UMServiceFactory.getUMSocialService("com.umeng.login").doOauthVerify(context, platform,
                new SocializeListeners.UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onComplete(Bundle values, SHARE_MEDIA platform) {
                        Map<String, Object> account = new HashMap<String, Object>();
                        for (String key : values.keySet()) {
                            account.put(key, values.get(key));
                        }
                        callback.onMapResult(account);
                    }

                    @Override
                    public void onError(SocializeException e, SHARE_MEDIA platform) {
                        callback.onIntStringResult(-1, e.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        callback.onIntStringResult(0, "cancel");
                    }
                });
    }

    /** Uploads the local file; the callback hears of the start and of the result. */
    public static void uploadFile(Context context, String path, UploadCallback callback) {
        callback.onUploadStart();
        new BmobFile(new File(path)).upload(context, callback);
    }
}
