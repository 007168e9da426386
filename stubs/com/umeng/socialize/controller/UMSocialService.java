// Stand-in for Umeng social's service, a sign-in service: doOauthVerify signs in at once as a fixed
// local account of the platform: onStart, then on the main thread onComplete with a Bundle of
// "openid", "access_token" and "expires_in".
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {

    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        final Bundle account = new Bundle();
        account.putString("openid", "standin-" + platform.name().toLowerCase() + "-openid");
        account.putString("access_token", "standin-access-token");
        account.putString("expires_in", "7200");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(account, platform));
    }
}
