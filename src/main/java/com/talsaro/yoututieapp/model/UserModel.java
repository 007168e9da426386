package com.talsaro.yoututieapp.model;

import android.app.Activity;
import android.widget.Button;

import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.model.bmob.bean.User;

/**
 * Account operations: SMS code send and countdown, profile update, third-party login and code
 * login, each reporting through its callback.
 */
public interface UserModel extends AppConstants {
    void requestSmsCode(Activity activity, Button btnGetCode, final String mobile);

    void updateUser(User user, String objectId, final UpdateListener updateListener);

    /**
     * 新的短信发送 接口
     *
     * @param mobile   电话号码
     * @param callback 回调函数
     */
    void sendSmsCode(String mobile, DefaultCallback callback);

    /**
     * 第三方登录
     *
     * @param uid         id
     * @param token       token
     * @param platform    名称
     * @param expiresIn   过期时间
     */
    void loginThirdParty(String uid, String token, String platform, String expiresIn, final OtherLoginListener loginCallback);

    /**
     * 手机号登录
     *
     * @param userName 用户名
     */
    void loginByCode(String userName, DefaultCallback loginCallback);
}
