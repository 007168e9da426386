/*
 * One screen serves four flows chosen by the key_action extra: registration by mobile and SMS
 * code, quick login by code, forgotten password and password change. onCreate reads the action and
 * titles the page, then updateViewsByAction hides the fields that flow does not use. Text watchers
 * are attached to the three inputs. updateRegisterButton enables the main button only when the
 * flow's required fields are filled, and onClick sends it to a Bmob signup, a code login or a
 * password reset.
 */
package com.talsaro.yoututieapp;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;

import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.UserModel;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.advert.UserRepository;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.StringUtils;
import com.talsaro.yoututieapp.util.TextViewUtils;
import com.talsaro.yoututieapp.util.ViewUtils;

/**
 * 1.注册
 * 2.快捷登录
 * 3.忘记密码
 * 4.修改密码
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Values of the key_action extra; when the key is absent, ACTION_REGISTER is used.
	 */
	public static final int ACTION_REGISTER = 1;
	public static final int ACTION_QUICK_LOGIN = 2;
	public static final int ACTION_FORGET_PASSWORD = 3;
	public static final int ACTION_CHANGE_PASSWORD = 4;

	// 实体对象
	private UserModel smsSender;

	// 视图
	private EditText mobileInput;
    private EditText testCodeInput;
    EditText passwordInput;
    ImageView mobileIcon, testCodeIcon, passwordIcon;
    CheckBox passwordVisibilityBox;
	private Button registerButton;
    private Button getTestCodeButton;
	private TextView agreementView;

    // 存储
	private int action;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() must be non-null; an action outside 1 to 4 leaves the title empty and the
        // views unchanged.
        action = getIntent().getExtras().getInt("key_action", ACTION_REGISTER);
        String actionString = "";
        if (action == ACTION_QUICK_LOGIN) {
			actionString = "快捷登录";
		} else if (action == ACTION_REGISTER) {
			actionString = "注册";
		} else if (action == ACTION_FORGET_PASSWORD) {
			actionString = "忘记密码";
		} else if (action == ACTION_CHANGE_PASSWORD) {
			actionString = "修改密码";
		}

		HeadViewHelper headViewHelper = new HeadViewHelper();
        initContentView(headViewHelper.showPlainTitle(actionString), false, false, false, R.layout.activity_register);

		// 初始化数据存储对象
		smsSender = new UserRepository();

		initViews();
		bindListeners();
        updateViewsByAction();
	}

	/**
	 * Register keeps the default layout. Quick login hides the password row because it needs only
	 * mobile and code, and the two password flows hide id_flag and change the password hint.
	 */
	private void updateViewsByAction() {
		if (action == ACTION_QUICK_LOGIN) {
			registerButton.setText(getString(R.string.str_login));
			agreementView.setText("验证并登录既表示您同意");
            ViewUtils.hide(findViewById(R.id.id_reg_password_layout));
		} else if (action == ACTION_FORGET_PASSWORD || action == ACTION_CHANGE_PASSWORD) {
			registerButton.setText(getString(R.string.str_confirm));
            ViewUtils.hide(findViewById(R.id.id_flag));
            passwordInput.setHint(getString(R.string.str_forget_passwork_pad_desc));
		}
	}

	@Override
	protected void initViews() {
		agreementView = findView(R.id.id_agreement_desc);
        passwordVisibilityBox = findView(R.id.id_register_pad_visibility);
		
		mobileIcon = findView(R.id.id_icon_register_mobile);
		testCodeIcon = findView(R.id.id_icon_register_test_code);
		passwordIcon = findView(R.id.id_icon_register_psd);
		
		mobileInput = findView(R.id.id_input_mobile);
		testCodeInput = findView(R.id.id_input_test_code);
		passwordInput = findView(R.id.id_input_psd);
		
		registerButton = findView(R.id.id_btn_register);
		getTestCodeButton = findView(R.id.id_get_test_code);
	}

    /**
     * The main button gets no listener here; it stays unclickable until updateRegisterButton
     * attaches one.
     */
    @Override
    protected void bindListeners() {
        findView(R.id.id_agreement).setOnClickListener(this);
        getTestCodeButton.setOnClickListener(this);
        passwordVisibilityBox.setOnCheckedChangeListener(new RegisterPasswordVisibilityListener(this));
        passwordInput.addTextChangedListener(new PasswordWatcher(this));
        testCodeInput.addTextChangedListener(new TestCodeWatcher(this));
        mobileInput.addTextChangedListener(new MobileWatcher(this));
    }

	/**
	 * Shows inputIcon when the field has any text and emptyIcon when it is empty.
	 */
	final void setIconByInput(Editable editable, ImageView imageView, int inputIcon, int emptyIcon) {
		if (editable.toString().length() > 0) {
            imageView.setImageResource(inputIcon);
		} else {
            imageView.setImageResource(emptyIcon);
		}
	}

	/**
	 * Enables the button by setting this activity as its click listener and disables it by
	 * clearing the listener, changing its colour to match; quick login needs mobile and code, and
	 * every other action also needs a password.
	 */
	final void updateRegisterButton() {
		String mobile = TextViewUtils.getText(mobileInput);
		String testCode = TextViewUtils.getText(testCodeInput);
		String password = TextViewUtils.getText(passwordInput);
		
		if (action == ACTION_QUICK_LOGIN) {
			if (StringUtils.isNotEmpty(mobile) && StringUtils.isNotEmpty(testCode)) {
                registerButton.setBackgroundColor(Color.parseColor("#f0c008"));
                registerButton.setOnClickListener(this);
			} else {
                registerButton.setBackgroundColor(Color.parseColor("#938381"));
                registerButton.setOnClickListener(null);
			}
		} else {
			if (StringUtils.isNotEmpty(mobile) && StringUtils.isNotEmpty(testCode) && StringUtils.isNotEmpty(password)) {
                registerButton.setBackgroundColor(Color.parseColor("#f0c008"));
                registerButton.setOnClickListener(this);
			} else {
                registerButton.setBackgroundColor(Color.parseColor("#938381"));
                registerButton.setOnClickListener(null);
			}
		}
	}
	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
	        case R.id.id_get_test_code:
                // Passes the button along with the untrimmed mobile text.
                smsSender.requestSmsCode(this, getTestCodeButton, mobileInput.getText().toString());
	            break;
	        case R.id.id_agreement://点击查看服务条款
                final Bundle bundle = new Bundle();
                bundle.putString("key_text", "用户协议");
                bundle.putString("key_text2", "http://web.example/WebSupport/Serviceagreement");
                IntentUtils.startActivity(activity, WebActivity.class, bundle);
	            break;
	        case R.id.id_btn_register:
	        	final String mobile = mobileInput.getText().toString();
	        	String testCode = TextViewUtils.getText(testCodeInput);
	        	if (action == ACTION_REGISTER) {
	        		registerByMobile(mobile, testCode);
	        	} else if (action == ACTION_QUICK_LOGIN) {
                    // Quick login first goes through loginByCode, and AccountCheckCallback carries
                    // the mobile and code onward.
                    UserRepository userModel = new UserRepository();
                    AccountCheckCallback callback = new AccountCheckCallback(this, mobile, testCode);
                    userModel.loginByCode(mobile, callback);
	        	} else if (action == ACTION_FORGET_PASSWORD || action == ACTION_CHANGE_PASSWORD) {
	        		String password = passwordInput.getText().toString();
	        		resetPassword(mobile, testCode, password);
	        	}
	            break;
	        default:
	            break;
        }
    }

	/**
	 * Shows progress, then resets the password with the SMS code; ResetPasswordDoneListener
	 * receives the result.
	 */
	private void resetPassword(String mobile, String smsCode, String password) {
        showProgress(true);
		BmobUser.resetPasswordBySMSCode(context, smsCode, password, new ResetPasswordDoneListener(this));
	}

    /**
     * Logs in with mobile and SMS code; RegisterLoginDoneListener takes the result.
     */
    void loginBySms(String mobile, String testCode) {
        BmobUser.loginBySMSCode(this, mobile, testCode, new RegisterLoginDoneListener(this));
    }

	/**
	 * Shows progress, then calls Bmob's sign-or-login by phone with the SMS code; the listener
	 * also receives the mobile.
	 */
	private void registerByMobile(String mobile, String smsCode) {
        showProgress(true);
		User user = new User();
        User.signOrLoginByMobilePhone(context, mobile, smsCode, new RegisterUserListener(this, mobile));
    }

    /**
     * Keeps the first three characters and everything from index 7 on, masking the four in
     * between, so 13812345678 becomes 138****5678; the input must have at least seven characters.
     */
    String maskMobile(String mobile) {
		return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
	}
}
