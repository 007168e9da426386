package com.talsaro.yoututieapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.LocalStore;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.SaveListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.advert.GoodsRepository;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** What the tests of the ads and exchange screens do as a user: sign in, open screens, wait, look. */
abstract class UserSteps {

    static void login() {
        login("13800138000");
    }

    static void login(String phone) {
        Screens.login(phone);
    }

    /** Runs the main looper, and the app's background thread, until both are quiet. */
    static void idle() {
        try {
            App.getInstance().getExecutor().submit(() -> { }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        T activity = Robolectric.buildActivity(screen, new Intent().putExtras(extras)).setup().get();
        idle();
        return activity;
    }

    static BaseActivity host(Fragment tab) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.addFragment(tab, android.R.id.content, false);
        idle();
        return host;
    }

    static Bundle bean(BmobObject bean) {
        Bundle extras = new Bundle();
        extras.putSerializable("key_bean", bean);
        return extras;
    }

    static <T extends BmobObject> T pointer(T bean, String objectId) {
        bean.setObjectId(objectId);
        return bean;
    }

    static Goods goods(String objectId) {
        Goods[] found = new Goods[1];
        new GoodsRepository().getById(objectId, new GetListener<Goods>() {
            @Override
            public void onSuccess(Goods goods) {
                found[0] = goods;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        idle();
        return found[0];
    }

    static void save(BmobObject row) {
        row.save(RuntimeEnvironment.getApplication(), new SaveListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        idle();
    }

    /** A table of the backend stand-in as it stands. */
    static JSONArray rows(String table) throws Exception {
        File file = new File(LocalStore.dir(RuntimeEnvironment.getApplication()), table + ".json");
        return new JSONArray(file.exists() ? Files.readString(file.toPath()) : "[]");
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The row views the list shows, headers and footers left out. */
    static View row(ListView list, int index) {
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    static void tap(ListView list, int index) {
        int position = list.getHeaderViewsCount() + index;
        list.performItemClick(row(list, index), position, position);
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }
}
