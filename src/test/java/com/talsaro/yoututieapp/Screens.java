package com.talsaro.yoututieapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.User;

import org.robolectric.shadows.ShadowLog;

/** What the screen tests do as a user would: wait for the app, sign in, read SMS codes. */
final class Screens {

    private Screens() {
    }

    /** Lets main-looper callbacks and background work run until both are quiet. */
    static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                App.getInstance().getExecutor().submit(() -> { }).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in the seed client 13800138000. */
    static void login() {
        login("13800138000");
    }

    /** Signs in a user whose password is 123456 and gives it as the app now sees it. */
    static User login(String phone) {
        BmobUser.loginByAccount(App.getInstance(), phone, "123456", new LogInListener<User>() {
            @Override
            public void done(User user, cn.bmob.v3.exception.BmobException e) {
            }
        });
        idle();
        return App.getInstance().getCurrentUser();
    }

    /** The last SMS code the backend stand-in made for the phone. */
    static String smsCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BmobSMS")) {
            if (item.msg.contains(phone)) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** A backend listener for writes whose outcome the test reads back elsewhere. */
    static UpdateListener quiet() {
        return new UpdateListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        };
    }

    static Intent intent(Class<?> screen) {
        return new Intent(App.getInstance(), screen);
    }
}
