/*
 * Places orders through SubmitOrderActivity, opened for the merchant stored as shopZhujiang. Each
 * test checks the saved Order, the push recorded by PushPayServer and the next screen. Before each
 * test the server is started and its recorded pushes are cleared, so push index 0 belongs to the
 * running test. open() looks the merchant up, idles so the lookup callback can fill the holder,
 * and passes the merchant's service list and the merchant itself as extras.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.idle;
import static com.talsaro.yoututieapp.Screens.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.standin.PushPayServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Placing an order from a merchant's services. */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderTest {

    @Before
    public void startServer() throws Exception {
        // Clearing after start keeps pushes recorded earlier from being read as this test's.
        PushPayServer.start();
        PushPayServer.getPushes().clear();
    }

    private static SubmitOrderActivity open() {
        // One-element holder the anonymous listener can write. If the lookup fails it stays null
        // and building the intent throws.
        Merchant[] shop = new Merchant[1];
        new BmobQuery<Merchant>().getObject(App.getInstance(), "shopZhujiang", new GetListener<Merchant>() {
            @Override public void onSuccess(Merchant merchant) { shop[0] = merchant; }
            @Override public void onFailure(int code, String msg) { }
        });
        idle();
        // The services are copied into an ArrayList so they go through putExtra's Serializable
        // overload under key_list, with the merchant under key_bean.
        Intent intent = new Intent().putExtra("key_list", new ArrayList<>(shop[0].getServiceInfo())).putExtra("key_bean", shop[0]);
        return Robolectric.buildActivity(SubmitOrderActivity.class, intent).setup().get();
    }

    @Test
    public void orderWithAServiceIsSavedPushedAndShown() throws Exception {
        login("13800138000");
        SubmitOrderActivity submit = open();
        assertEquals("珠江汽车美容 13800138000", ((TextView) submit.findViewById(R.id.id_merchant_name)).getText() + " "
                + ((TextView) submit.findViewById(R.id.id_user_mobile_num)).getText());
        GridView grid = submit.findViewById(R.id.id_gv_service_content);
        assertEquals("洗车(忙时)", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_service_name))
                .getText().toString());

        // With no service picked, submitting only shows the choose-a-service toast.
        submit.findViewById(R.id.id_btn_submit_order).performClick();
        assertEquals("请选择一项服务", ShadowToast.getTextOfLatestToast());

        // Clicking row 1's view picks the second service, 美容. That is the name the saved order's
        // first service must carry.
        grid.getAdapter().getView(1, null, grid).performClick();
        submit.findViewById(R.id.id_btn_submit_order).performClick();
        idle();
        // Reads the orders back through a query and idles for its callback. The first order has
        // state 1, the picked service and price 150.0.
        List<Order> orders = new ArrayList<>();
        new BmobQuery<Order>().findObjects(App.getInstance(), new FindListener<Order>() {
            @Override public void onSuccess(List<Order> found) { orders.addAll(found); }
            @Override public void onError(int code, String msg) { }
        });
        idle();
        Order order = orders.get(0);
        assertEquals("1 美容 150.0", order.getState() + " " + order.getServices().get(0).name + " " + order.getPrice());
        JSONObject push = PushPayServer.getPushes().get(0);
        assertEquals("新订单 userShop 1", push.getString("title") + " " + push.getString("target") + " " + push.getInt("type"));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(submit.isFinishing());
    }

    @Test
    public void incompleteProfileLeadsToTheProfile() {
        // This account's profile is incomplete, so submitting raises the profile dialog instead of
        // an order.
        login("13900139000");
        SubmitOrderActivity submit = open();
        submit.findViewById(R.id.id_btn_submit_order).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("完善资料后才可以下单哦 亲~", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        TextView goInput = dialog.findViewById(R.id.btn_right_id);
        assertEquals("去完善", goInput.getText().toString());
        goInput.performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
    }
}
