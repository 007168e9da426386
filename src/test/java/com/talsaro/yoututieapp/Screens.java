/*
 * Shared helpers that let the Robolectric screen tests act as a user would, and set up or read
 * back data. Helpers that start backend calls or activities end with idle(), which drains the main
 * looper and the app executor, so callers can read results straight away. Listener results are
 * carried out of callbacks through one-element arrays. Data helpers go through the app's models
 * and BmobObject calls, while rows and table read and overwrite the JSON table files under
 * LocalStore.dir directly. Views are found by id and cast to TextView, so a wrong id throws
 * instead of failing an assertion.
 */
package com.talsaro.yoututieapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.LocalStore;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.OrderModel;
import com.talsaro.yoututieapp.model.advert.GoodsRepository;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.callback.SaveResultCallback;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** What the screen tests do as a user would: wait for the app, sign in, open screens, look; and their data. */
public final class Screens {

    private Screens() {
    }

    /** Lets main-looper callbacks and background work run until both are quiet. */
    public static void idle() {
        // Three rounds, because each drain can queue more work: a looper callback may submit
        // executor work whose result posts back to the looper. submit(...).get() blocks until an
        // empty task submitted to the app executor has run, and a failure or interrupt becomes an
        // AssertionError.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                App.getInstance().getExecutor().submit(() -> { }).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        // A last looper drain delivers callbacks posted during the final executor round. A chain
        // longer than these rounds would be left pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in the seed client 13800138000. */
    static void login() {
        login("13800138000");
    }

    /** Signs in a user whose password is 123456 and gives it as the app now sees it. */
    static User login(String phone) {
        // The listener is empty. The outcome is read from App.getCurrentUser after idle, not from
        // the callback.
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
        // Keeps the last BmobSMS log message that contains the phone, and takes the text after its
        // last space as the code. For example, a message ending in "code 4821" gives 4821. If no
        // message matches, the result is null.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BmobSMS")) {
            if (item.msg.contains(phone)) {
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    /** A backend listener for writes whose outcome the test reads back elsewhere. */
    static UpdateListener quiet() {
        // Both callbacks do nothing, so a failed write goes unreported here. The test has to check
        // the stored data itself.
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

    static <T extends Activity> T open(Class<T> screen, Bundle extras) {
        // The extras go on a fresh Intent with no component. setup() runs create, start, resume
        // and visible, and idle lets the screen's loads finish before the caller looks.
        T activity = Robolectric.buildActivity(screen, new Intent().putExtras(extras)).setup().get();
        idle();
        return activity;
    }

    static BaseActivity host(Fragment tab) {
        // Hosts the fragment in a bare BaseActivity, inside android.R.id.content. The false is
        // passed straight to addFragment.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        host.addFragment(tab, android.R.id.content, false);
        idle();
        return host;
    }

    static Bundle bean(BmobObject bean) {
        Bundle extras = new Bundle();
        // key_bean is the extra the tests here pass beans under.
        extras.putSerializable("key_bean", bean);
        return extras;
    }

    static <T extends BmobObject> T pointer(T bean, String objectId) {
        // Sets objectId on the given bean and returns that same instance, so it can refer to an
        // existing row.
        bean.setObjectId(objectId);
        return bean;
    }

    static Goods goods(String objectId) {
        Goods[] found = new Goods[1];
        // Loads one Goods row by objectId. A failure throws AssertionError inside the callback,
        // and the result is null if no callback ran before idle returned.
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
        // A failed save fails the test from inside the callback.
        row.save(App.getInstance(), new SaveListener() {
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
        // A table with no file yet reads as an empty array.
        File file = new File(LocalStore.dir(App.getInstance()), table + ".json");
        return new JSONArray(file.exists() ? Files.readString(file.toPath()) : "[]");
    }

    static Intent started(Activity from) {
        // Takes the next Intent the activity started. A second call gives the one after it, or
        // null once none are left.
        return shadowOf(from).getNextStartedActivity();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String title(Activity screen) {
        return text(screen, R.id.id_title_headView);
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The row views the list shows, headers and footers left out. */
    static View row(ListView list, int index) {
        // Turns an adapter index into a child index. Headers come first, and children exist only
        // for visible rows, so the first visible position is subtracted. For example, one header,
        // index 0 and first visible 0 give child 1. A row off screen gives null.
        return list.getChildAt(list.getHeaderViewsCount() + index - list.getFirstVisiblePosition());
    }

    static void tap(ListView list, int index) {
        // The position counts the headers too, and the same value is passed as the id.
        int position = list.getHeaderViewsCount() + index;
        list.performItemClick(row(list, index), position, position);
    }

    /** An order of the signed-in user at 天河洗车店 for 洗车 (30), moved to the state given. */
    static Order order(int state, int payWay, String content) {
        // Only the merchant's objectId is set, so it refers to the seeded shop row.
        Merchant shop = new Merchant();
        shop.setObjectId("shopTianhe");
        ServiceInfoDetailBean wash = new ServiceInfoDetailBean();
        wash.name = "洗车";
        wash.price = 30;
        Order[] saved = new Order[1];
        // First saves the order with one 30-priced service for the current user. A second write
        // then sets the state and pay way.
        OrderModel.getInstance().saveOrder(App.getInstance().getCurrentUser(), shop, Collections.singletonList(wash),
                new SaveResultCallback<Order>() {
                    @Override
                    public void onSaveResult(Order order) {
                        saved[0] = order;
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
        idle();
        // A fresh Order carries only the changed fields into the update of that objectId.
        Order change = new Order();
        change.setState(state);
        change.setPayWay(payWay);
        // A non-null content also writes a star of 0.8; with null the order is left unevaluated.
        if (content != null) {
            change.setContent(content);
            change.setStar(0.8);
        }
        // If saveOrder failed, saved[0] is null and this line throws NullPointerException.
        change.update(App.getInstance(), saved[0].getObjectId(), quiet());
        idle();
        // Read back so the caller gets the row as stored, not the local objects.
        return fetch(saved[0].getObjectId());
    }

    /** The order as stored, with its merchant and the merchant's user. */
    static Order fetch(String orderId) {
        Order[] found = new Order[1];
        // A failed query is silent and gives null.
        OrderModel.getInstance().queryOrder(orderId, new GetListener<Order>() {
            @Override
            public void onSuccess(Order order) {
                found[0] = order;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        idle();
        return found[0];
    }

    /** The screen's empty text, shown. */
    static void assertEmpty(Activity activity, String text) {
        // Idles first so pending loads settle. isShown also requires every ancestor to be visible.
        idle();
        TextView empty = activity.findViewById(R.id.id_empty_text);
        assertEquals(text, empty.getText().toString());
        assertTrue(empty.isShown());
    }

    /** Replaces a table of the backend stand-in with these rows (JSON array text). */
    static void table(String name, String rows) {
        try {
            // Overwrites the whole file. rows() can read it back only if the text is a JSON array.
            Files.writeString(new File(LocalStore.dir(App.getInstance()), name + ".json").toPath(), rows);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
