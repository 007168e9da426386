/*
 * Settings screen that routes each row tap to password change, feedback, about, a forced update
 * check through Umeng, or logout. The update listener is set in initListeners and cleared again in
 * onDestroy.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.bmob.v3.BmobUser;

import com.umeng.update.UmengUpdateAgent;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.util.IntentUtils;

public class AppSettingActivity extends BaseActivity implements View.OnClickListener{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(new HeadViewHelper().showPlainTitle("设置"),false,false,false,R.layout.activity_app_setting);

        initViews();
        initListeners();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

        findView(R.id.id_about_me).setOnClickListener(this);
        findView(R.id.id_modify_psd_layout).setOnClickListener(this);
        findView(R.id.id_checkout_app_update_layout).setOnClickListener(this);
        findView(R.id.id_btn_exit_login).setOnClickListener(this);
        findView(R.id.id_idea_feedback_layout).setOnClickListener(this);

        UmengUpdateAgent.setUpdateListener(new UmengUpdateCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The update check's listener is static; this screen's one goes with it.
        UmengUpdateAgent.setUpdateListener(null);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.id_modify_psd_layout:
                Bundle bundle = new Bundle();
                // RegisterActivity is reused for the password change; the "key_action" extra tells
                // it which mode to open in.
                bundle.putInt("key_action",RegisterActivity.ACTION_CHANGE_PASSWORD);
                IntentUtils.startActivity(activity,RegisterActivity.class,bundle);
                break;
            case R.id.id_idea_feedback_layout:

                IntentUtils.startActivity(activity, FeedbackActivity.class);
                break;
            case R.id.id_checkout_app_update_layout:

                // The check's result arrives through the listener set in initListeners.
                UmengUpdateAgent.forceUpdate(context);

                break;
            case R.id.id_about_me:
                IntentUtils.startActivity(activity,AboutMeActivity.class);
                break;
            case R.id.id_btn_exit_login:

                // The Bmob session and the app's held user are both cleared before login opens, so
                // the next screen finds no current user; login opens in mobile-login mode and this
                // screen closes.
                BmobUser.logOut(context);
                App.getInstance().setCurrentUser(null);
                Intent intent = new Intent(activity,LoginActivity.class);
                intent.putExtra("key_action",LoginActivity.ACTION_MOBILE_LOGIN);
                IntentUtils.startActivity(activity,intent);
                closeActivity();
                break;
        }
    }

}
