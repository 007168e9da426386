/*
 * Completes a Weixin or QQ login once the platform sign-in has succeeded: it reads the current
 * user, writes back nickname, photo, points, type and age, and ThirdPartyUserUpdateListener then
 * finishes the login. Values already on the user are kept; the platform profile fills nickname and
 * photo only where they are missing, and points and age default to 0. Progress starts in onStart
 * and is hidden on failure or by ThirdPartyUserUpdateListener.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.OtherLoginListener;

import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ToastUtils;

import java.util.Map;

import org.json.JSONObject;

class ThirdPartyLoginListener extends OtherLoginListener {

    final LoginActivity activity;

    /**
     * Either "weixin" or "qq", as passed by the Weixin and QQ listeners; any other value leaves
     * nickname and photo as empty strings.
     */
    final String platform;

    /**
     * The attribute map returned by the platform's authorisation; the keys read from it depend on
     * the platform.
     */
    final Map userInfo;

    ThirdPartyLoginListener(LoginActivity activity, String platform, Map userInfo) {
        this.activity = activity;
        this.platform = platform;
        this.userInfo = userInfo;
    }

    @Override
    public void onStart() {
        activity.showProgress(true);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // the auth data holds access tokens, so its content is not logged
        Logger.debug("third party login succeeded");
        User userBean = BmobUser.getCurrentUser(activity.appContext, User.class);
        String objectId = userBean.getObjectId();

        String nickname = "";
        String photo = "";
        if(platform.equals("weixin")){
            nickname = (String) userInfo.get("nickname");
            photo = (String)userInfo.get("headimgurl");
        } else if (platform.equals("qq")) {
            // Map key与微信不同
            nickname = (String) userInfo.get("screen_name");
            photo = (String)userInfo.get("profile_image_url");
        }

        User u = new User();
        // For example, a user with a null nickname gets the platform nickname, while an existing
        // nickname is left as it is.
        u.setNickname(userBean.getNickname() != null ? userBean.getNickname() : nickname);
        u.setPhoto(userBean.getPhoto() != null ? userBean.getPhoto() : photo);
        u.setTotalMoney(userBean.getTotalMoney() != null ? userBean.getTotalMoney() : 0);
        // Type is set to 1 on every third-party login, whatever it was before.
        u.setType(1);
        u.setAge(userBean.getAge() != null ? userBean.getAge() : 0 );

        activity.userService.updateUser(u, objectId, new ThirdPartyUserUpdateListener(ThirdPartyLoginListener.this));

    }

    @Override
    public void onFailure(int i, String s) {
        activity.showProgress(false);
        ToastUtils.showLong(activity.appContext, "第三方登录失败;" + s);
    }
}
