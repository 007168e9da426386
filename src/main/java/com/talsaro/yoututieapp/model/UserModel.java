package com.talsaro.yoututieapp.model;

import android.app.Activity;
import android.widget.Button;

import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.model.bmob.bean.User;

/**
 * Account operations: SMS code send and countdown, profile update, third-party login and the
 * client-account check, each reporting through its callback.
 */
public interface UserModel extends AppConstants {
    void requestSmsCode(Activity activity, Button btnGetCode, final String mobile);

    void updateUser(User user, String avatarUrl, final UpdateListener updateListener);

    /**
     * 新的短信发送 接口
     *
     * @param mobile   电话号码
     * @param callback 回调函数
     */
    void checkUserType(String mobile, DefaultCallback callback);

    /**
     * 第三方登录
     *
     * @param name        名称
     * @param id          id
     * @param token       token
     * @param expire      过期时间
     */
    void loginThirdParty(String name, String id, String token, String expire, final OtherLoginListener loginCallback);

    /**
     * 手机号登录
     *
     * @param userName 用户名
     */
    void checkClientAccount(String userName, DefaultCallback loginCallback);
}
