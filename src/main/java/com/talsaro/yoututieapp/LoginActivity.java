/*
 * Drives the sign-in screen: an account and password form, QQ and WeChat sign-in, and links to
 * registration, mobile login and password recovery. On creation it shows the layout and reads the
 * action from the "key_action" extra. It then binds views and listeners, registers the two social
 * handlers and stops push work. A password login shows progress and checks the account through
 * UserRepository, handing the typed credentials to a listener. Social sign-in authorizes through
 * ShareUtils, and loginWithThirdParty passes the returned token map to UserRepository. The
 * package-private callbacks below are where listener objects built with this activity report back.
 */
package com.talsaro.yoututieapp;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;

import com.baidu.android.pushservice.PushManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.advert.UserRepository;
import com.talsaro.yoututieapp.util.ActivityStack;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ShareUtils;
import com.talsaro.yoututieapp.util.StringUtils;
import com.talsaro.yoututieapp.util.ToastUtils;

import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values of the "key_action" extra. Both are also sent to RegisterActivity, and mobile login
     * changes how back behaves in handleBack.
     */
    public static final int ACTION_REGISTER = 1;
    public static final int ACTION_MOBILE_LOGIN = 2;
    /**
     * 账户名
     */
    private EditText accountInput;
    /**
     * 密码
     */
    EditText passwordInput;
    /**
     * 登录按钮
     */
    private Button loginButton;
    /**
     * 用户图标
     */
    ImageView accountIcon;
    /**
     * 密码图标
     */
    ImageView passwordIcon;
    /**
     * 密码显示切换
     */
    CheckBox passwordToggle;
    /**
     * Read from the "key_action" extra and defaults to ACTION_REGISTER when the extra is absent;
     * only ACTION_MOBILE_LOGIN changes behavior on this screen.
     */
    private int actionType;

    UserRepository userService;

    @Override
    public void initActivity(Bundle savedInstanceState, boolean isGoHome) {
        // The isGoHome argument is ignored; false is always passed to the base class.
        super.initActivity(savedInstanceState, false);
        initContentView(null, false, false, false, R.layout.activity_login);
        setStatusBarBackground(R.drawable.bg_login_status_bar);
        userService = new UserRepository();
        actionType = getIntent().getIntExtra("key_action", ACTION_REGISTER);
        initViews();
        bindListeners();
        registerSocialLogin();
        stopPushWork();
        // Applied after the listeners are bound, and limits the account field to numeric entry.
        accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Stops push each time this screen is created and clears the shared App.pushStarted flag.
     * MainActivity.onResume starts push again only when that flag is false and a user is logged
     * in.
     */
    private void stopPushWork() {
        PushManager.stopWork(context);

        App.getInstance().pushStarted = false;
    }

    /**
     * 注册第三方登陆
     */
    private void registerSocialLogin() {
        // qq登陆
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // Both handlers are registered at creation, so QQ and WeChat are set up before either
        // sign-in button can be tapped.
        qqSsoHandler.addToSocialSDK();
        // 微信登陆
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        wxHandler.addToSocialSDK();
    }

    @Override
    protected void initViews() {
        loginButton = findView(R.id.id_btn_login);
        passwordToggle = findView(R.id.id_login_pad_visibility);
        accountIcon = findView(R.id.id_icon_login_user);
        passwordIcon = findView(R.id.id_icon_login_passwork);
        accountInput = findView(R.id.id_input_account);
        passwordInput = findView(R.id.id_input_psd);
    }

    @Override
    protected void bindListeners() {
        loginButton.setOnClickListener(this);
        findView(R.id.id_back_icon).setOnClickListener(this);
        findView(R.id.id_qq).setOnClickListener(this);
        findView(R.id.id_wechat).setOnClickListener(this);
        findViewById(R.id.id_mobile_login).setOnClickListener(this);
        findView(R.id.id_register).setOnClickListener(this);
        findView(R.id.id_forget_psd).setOnClickListener(this);
        // 密码的显示隐藏切换监听
        passwordToggle.setOnCheckedChangeListener(
                new PasswordVisibilityListener(this));
        // 帐号输入监听
        accountInput.addTextChangedListener(new AccountTextWatcher(this));

        // 密码输入监听
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the progress indicator whenever the screen returns to the foreground, for example
        // after leaving for QQ or WeChat authorization, which showed it.
        showProgress(false);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.id_btn_login:
                // 登录
                String username = accountInput.getText().toString();
                String password = passwordInput.getText().toString();
                // 验证账号密码
                if (!StringUtils.allNotEmpty(username, password)) {
                    ToastUtils.showLong(context, "帐号或密码不能为空");
                    return;
                }
                // 先去检查帐号,如果成功再进行登陆操作
                showProgress(true);
                // The check sends only the account. The typed username and password travel inside
                // ClientAccountCheckListener, which receives this activity and so can go on to
                // loginWithAccount.
                userService.loginByCode(accountInput.getText().toString(),
                        new ClientAccountCheckListener(this, username, password));
                break;
            case R.id.id_mobile_login:
            case R.id.id_register:
            case R.id.id_forget_psd:
                // Register, mobile login and forgot password all open RegisterActivity. They
                // differ only in the "key_action" value, the same key this screen reads.
                Bundle bundle = new Bundle();
                if (vId == R.id.id_mobile_login) {
                    bundle.putInt("key_action", ACTION_MOBILE_LOGIN);
                } else if (vId == R.id.id_register) {
                    bundle.putInt("key_action", ACTION_REGISTER);
                } else if (vId == R.id.id_forget_psd) {
                    bundle.putInt("key_action", RegisterActivity.ACTION_FORGET_PASSWORD);
                }
                IntentUtils.startActivity(this, RegisterActivity.class, bundle);
                break;
            case R.id.id_qq:
                // Any exception from authorize is treated as the app not being installed: progress
                // is hidden and an install prompt is shown.
                try {
                    showProgress(true);
                    ShareUtils.authorize(context, SHARE_MEDIA.QQ, new QqLoginListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                    showProgress(false);
                    ToastUtils.showShort(context, "请先安装QQ");
                }
                break;
            case R.id.id_wechat:
                try {
                    showProgress(true);
                    ShareUtils.authorize(context, SHARE_MEDIA.WEIXIN, new WeixinLoginListener(this));
                } catch (Exception e) {
                    showProgress(false);
                    e.printStackTrace();
                    ToastUtils.showShort(context, "请先安装微信");
                }
                break;
            case R.id.id_back_icon:
                handleBack();
                break;
        }
    }

    /**
     * Reads openid, expires_in and access_token from the authorization map. An absent key gives
     * null, and a value that is not a String makes the cast throw. The type and the whole map go
     * on to ThirdPartyLoginListener.
     */
    void loginWithThirdParty(final String type, final Map<String, Object> info) {
        String openId = (String) info.get("openid");
        String expiresIn = (String) info.get("expires_in");
        String accessToken = (String) info.get("access_token");
        Logger.debug("openid:" + openId + "====expires_in:" + expiresIn);
        userService.loginThirdParty(openId, accessToken, type, expiresIn,
                new ThirdPartyLoginListener(this, type, info));
    }

    /**
     * Last step of a password login: signs in through BmobUser and reports to LoginDoneListener,
     * which is built with this activity.
     */
    void loginWithAccount(String username, String password) {
        BmobUser.loginByAccount(context, username, password, new LoginDoneListener(this));
    }

    /** Signed in: back to the screen that asked for it. */
    void onLoginSuccess() {
        closeActivity();
    }

    /**
     * Turns the Bmob error code into a message through the base class's showError.
     */
    void showLoginError(BmobException e) {
        showError(e.getErrorCode());
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * When this screen was opened for mobile login, back leaves the whole app through
     * ActivityStack instead of returning to an earlier screen; every other action only closes this
     * activity.
     */
    public void handleBack() {
        if (actionType == ACTION_MOBILE_LOGIN) {
            ActivityStack.getInstance().exitApp();
        } else {
            closeActivity();
        }
    }

    /**
     * 从新设置登录按钮颜色
     */
    final void refreshLoginButton() {
        // The button text is white when both fields have content and uses the other color
        // otherwise. The text watchers added in bindListeners receive this activity and so can
        // call this method.
        if (StringUtils.isNotEmpty(accountInput.getText().toString())
                && StringUtils.isNotEmpty(passwordInput.getText().toString())) {
            loginButton.setTextColor(Color.parseColor("#ffffff"));
        } else {
            loginButton.setTextColor(Color.parseColor("#fbcb38"));
        }
    }
}
