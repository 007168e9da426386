/*
 * Handles user actions against Bmob: profile update, third-party login, SMS code request, lookups
 * by phone number, and keeping the login account and type in preferences. Update and third-party
 * login call onStart on the caller's listener, then pass a wrapper that adds onFinish after the
 * result. The phone lookups hand their results to UserTypeListener or AccountLegalListener.
 */
package com.talsaro.yoututieapp.model.advert;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobSMS;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.model.DefaultCallback;
import com.talsaro.yoututieapp.model.UserModel;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.PrefUtils;
import com.talsaro.yoututieapp.util.ToastUtils;

public class UserRepository implements UserModel {
    @Override public void updateUser(User user, String objectId, UpdateListener forwarder) {
        forwarder.onStart();
        user.update(CONTEXT, objectId, new UserUpdateListener(this,forwarder));
    }

    @Override public void loginThirdParty(String uid, String token, String platform, String expiresIn, OtherLoginListener forwarder) {
        forwarder.onStart();
        // The auth object takes platform, token, expiresIn and uid in that order, which differs
        // from this method's parameter order.
        final BmobUser.BmobThirdUserAuth auth=new BmobUser.BmobThirdUserAuth(platform,token,expiresIn,uid);
        BmobUser.loginWithAuthData(CONTEXT, auth, new OtherLoginForwarder(this,forwarder));
    }

    public void saveLoginInfo(String username, String password, String loginType) {
        // The password is not kept on the device.
        PrefUtils.put(CONTEXT, "sp_account", username);
        PrefUtils.put(CONTEXT, "sp_login_type", loginType);
    }

    /**
     * Clears the whole preference store PrefUtils uses, not only the two login keys.
     */
    public void clearLoginInfo(){
        PrefUtils.clear(CONTEXT);
    }

    @Override public void requestSmsCode(Activity activity, final Button button, String phone){
        // Accepts only an 11-digit number starting with 1, such as 13800000000; anything else,
        // including null or empty, shows a toast and sends no request.
        if(!TextUtils.isEmpty(phone)&&phone.matches("[1]\\d{10}")){
            BmobSMS.requestSMSCode(CONTEXT, phone, "regist", new SmsCodeListener(this,activity,button));
        }else{
            ToastUtils.showShort(CONTEXT,"手机号码不合法,请检查");
        }
    }

    /**
     * Only looks up users with this phone number; what follows is up to UserTypeListener.
     */
    @Override public void sendSmsCode(String phone, DefaultCallback callback) {
        BmobQuery<User> query = new BmobQuery<>();
        query.addWhereEqualTo("mobilePhoneNumber", phone);  //查询当前手机号对应的用户信息
        query.findObjects(CONTEXT, new UserTypeListener(this,callback));
    }

    /**
     * Same lookup as sendSmsCode, but the result goes to AccountLegalListener.
     */
    @Override public void loginByCode(String phone, DefaultCallback callback) {
        BmobQuery<User> query = new BmobQuery<>();
        query.addWhereEqualTo("mobilePhoneNumber", phone);   //查询当前手机号对应的用户信息

        query.findObjects(CONTEXT, new AccountLegalListener(this,callback));
    }

}
