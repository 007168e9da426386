package com.talsaro.yoututieapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import cn.bmob.v3.LocalStore;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;
import com.talsaro.yoututieapp.model.OrderModel;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.callback.SaveResultCallback;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

/** Data for the order, payment, card and coupon tests, made through the backend stand-in. */
final class OrderTestData {

    private OrderTestData() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Delivers main-looper callbacks and waits for the app's executor, until both are quiet. */
    static void settle() {
        try {
            for (int i = 0; i < 6; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                App.getInstance().getExecutor().submit(() -> { }).get();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static User login(String mobile) {
        return Screens.login(mobile);
    }

    /** An order of the signed-in user at 天河洗车店 for 洗车 (30), moved to the state given. */
    static Order order(int state, int payWay, String content) {
        Merchant shop = new Merchant();
        shop.setObjectId("shopTianhe");
        ServiceInfoDetailBean wash = new ServiceInfoDetailBean();
        wash.name = "洗车";
        wash.price = 30;
        Order[] saved = new Order[1];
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
        settle();
        Order change = new Order();
        change.setState(state);
        change.setPayWay(payWay);
        if (content != null) {
            change.setContent(content);
            change.setStar(0.8);
        }
        change.update(context(), saved[0].getObjectId(), new UpdateListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        settle();
        return fetch(saved[0].getObjectId());
    }

    /** The order as stored, with its merchant and the merchant's user. */
    static Order fetch(String orderId) {
        Order[] found = new Order[1];
        OrderModel.getInstance().queryOrder(orderId, new GetListener<Order>() {
            @Override
            public void onSuccess(Order order) {
                found[0] = order;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        settle();
        return found[0];
    }

    /** The screen's empty text, shown. */
    static void assertEmpty(Activity activity, String text) {
        settle();
        TextView empty = activity.findViewById(R.id.id_empty_text);
        assertEquals(text, empty.getText().toString());
        assertTrue(empty.isShown());
    }

    /** Replaces a table of the backend stand-in with these rows (JSON array text). */
    static void table(String name, String rows) {
        try {
            Files.writeString(new File(LocalStore.dir(context()), name + ".json").toPath(), rows);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
