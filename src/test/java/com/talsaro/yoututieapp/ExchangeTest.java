/*
 * Covers exchanging goods for oil points: choosing a quantity within the stock on the goods detail
 * screen, the checks the confirm screen makes before paying, and the records and success screen
 * after a paid exchange. confirm() opens the confirm screen with a goods bean and a quantity in
 * key_int, and pay() presses the pay button and idles until the server calls finish. The refusal
 * test goes through one check per step, in order: signed in, profile complete, enough points,
 * enough stock.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.UpdateListener;

import com.google.gson.Gson;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.model.bmob.bean.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing goods, exchanging them for oil points, and the success screen. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @Test
    public void goodsDetailPicksAQuantityWithinTheStock() {
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, bean(goods("goodsMat")));
        // The mat costs 150 points and 4 are in stock.
        assertEquals("150 4", text(detail, R.id.id_oli_num) + " " + text(detail, R.id.tv_product_number));
        View picker = detail.findViewById(R.id.id_select_num_layout);
        // The first press only opens the quantity picker and does not go on to confirm.
        detail.findViewById(R.id.id_btn_me_has_exchange).performClick();
        assertEquals(View.VISIBLE, picker.getVisibility());
        for (int i = 0; i < 5; i++) {
            detail.findViewById(R.id.id_add).performClick();
        }
        // Pressing add past the stock is refused with a toast.
        assertEquals("没有更多商品可兑换", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.id_jian).performClick();
        // After five adds and one subtract the picker holds 4, and the points line shows 4 × 150 =
        // 600.
        assertEquals("4 1 600", text(detail, R.id.id_exchange_num) + " " + text(detail, R.id.tv_product_number)
                + " " + text(detail, R.id.id_oli_num));
        detail.findViewById(R.id.id_close_window).performClick();
        assertEquals(View.GONE, picker.getVisibility());
        detail.findViewById(R.id.id_btn_me_has_exchange).performClick();
        // With the picker closed, one press reopens it and the next confirms, carrying the chosen
        // 4 on in key_int.
        detail.findViewById(R.id.id_btn_me_has_exchange).performClick();
        Intent exchange = started(detail);
        assertEquals(ExchangeDetailActivity.class.getName(), exchange.getComponent().getClassName());
        assertEquals(4, exchange.getIntExtra("key_int", 0));

        GoodsDetailActivity soldOut = open(GoodsDetailActivity.class,
                bean(new Gson().fromJson("{\"money\":1,\"remainCount\":0}", Goods.class)));
        // These goods have no detail page, which is reported as soon as the screen opens.
        assertEquals("该商品没有详情", ShadowToast.getTextOfLatestToast());
        soldOut.findViewById(R.id.id_add).performClick();
        // With no stock, add keeps the quantity at 1 and shows the refusal toast.
        assertEquals("1 没有更多商品可兑换", text(soldOut, R.id.id_exchange_num) + " " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExchangeIsRefusedSignedOutWithoutAProfileWithoutPointsOrWithoutStock() {
        ExchangeDetailActivity cup = confirm("goodsCup", 2);
        // Two cups cost 100 points in total.
        assertEquals("保温杯 X2 100 确认支付", text(cup, R.id.id_product_name) + " " + text(cup, R.id.id_good_num) + " "
                + text(cup, R.id.id_total_oli) + " " + text(cup, R.id.id_btn_me_has_exchange));
        pay(cup);
        assertEquals(LoginActivity.class.getName(), started(cup).getComponent().getClassName());

        login("13900139000");
        pay(cup);
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.btn_right_id);
        // A signed-in user with an incomplete profile gets a dialog, and its right button opens
        // the profile screen.
        assertEquals("完善资料后才可以兑换礼品哦 亲~ 去完善", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content),
                R.id.tv_dialog_content) + " " + ((TextView) dialog).getText());
        dialog.performClick();
        assertEquals(UserInfoActivity.class.getName(), started(cup).getComponent().getClassName());

        App.getInstance().setCurrentUser(null);
        login();
        // The default user has 100 points, which is less than the mat's 150.
        pay(confirm("goodsMat", 1));
        assertEquals("您的油点不足以兑换！", ShadowToast.getTextOfLatestToast());

        Goods soldOut = new Goods();
        // Lowers the stored stock on the server, so the confirm screen's check has to read it
        // fresh at pay time.
        soldOut.setRemainCount(1); // fewer than the two chosen
        soldOut.update(RuntimeEnvironment.getApplication(), "goodsCup", new UpdateListener() {
            @Override public void onSuccess() { }
            @Override public void onFailure(int code, String msg) { }
        });
        idle();
        // 100 points cover the two cups, so only the stock check refuses this one.
        pay(cup);
        assertEquals("该礼品库存不足 请选择其他礼品进行兑换", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExchangeSpendsThePointsTakesTheStockAndShowsTheExchangeNumber() throws Exception {
        login();
        ExchangeDetailActivity cup = confirm("goodsCup", 2);
        pay(cup);
        // 100 points minus the 100 spent leaves 0.
        assertEquals(0, (int) BmobUser.getCurrentUser(RuntimeEnvironment.getApplication(), User.class).getTotalMoney());
        JSONObject record = rows("ExchangedRecord").getJSONObject(0);
        assertEquals("2 100 1", record.getInt("count") + " " + record.getInt("totalMoney") + " " + record.getInt("state"));
        JSONObject spent = rows("MoneyDetailRecord").getJSONObject(0);
        // The points record marks goods spending with isGood, together with the amount and the
        // count.
        assertEquals("true 100 2", spent.getBoolean("isGood") + " " + spent.getInt("money") + " " + spent.getInt("count"));
        // The stock left is 8 after the two cups are taken.
        assertEquals(8, rows("Goods").getJSONObject(0).getInt("remainCount"));

        Intent done = started(cup);
        assertEquals(record.getString("recordNumber"), done.getStringExtra("key_text"));
        ExchangeSucceedActivity succeed = open(ExchangeSucceedActivity.class, done.getExtras());
        // The success screen shows the record number with the user id userClient removed.
        assertEquals("兑换号: " + record.getString("recordNumber").replace("userClient", ""), text(succeed, R.id.id_rp));
        assertEquals(succeed.getString(R.string.str_exchange_succeed_desc, "保温杯"), text(succeed, R.id.id_exchange_succeed_desc));
        succeed.findViewById(R.id.ll_right_layout).performClick();
        assertEquals(succeed.getString(R.string.str_share_goods, "保温杯") + " http://download.example/DownLoadApp/Download",
                ((Intent) started(succeed).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        succeed.findViewById(R.id.id_use_rule).performClick();
        Intent rules = started(succeed);
        assertEquals(GoodsDetailActivity.class.getName(), rules.getComponent().getClassName());
        // The goods screen reached from the rules link hides its bottom bar, so nothing can be
        // exchanged from it.
        assertEquals(View.GONE, open(GoodsDetailActivity.class, rules.getExtras()).findViewById(R.id.id_goods_bottom).getVisibility());
        succeed.onBackPressed();
        // Back from the success screen goes to the main screen.
        assertEquals(MainActivity.class.getName(), started(succeed).getComponent().getClassName());
    }

    private static ExchangeDetailActivity confirm(String goods, int quantity) {
        Bundle extras = bean(goods(goods));
        // key_int carries the quantity the confirm screen prices and checks.
        extras.putInt("key_int", quantity);
        return open(ExchangeDetailActivity.class, extras);
    }

    private static void pay(ExchangeDetailActivity screen) {
        screen.findViewById(R.id.id_btn_me_has_exchange).performClick();
        idle();
    }
}
