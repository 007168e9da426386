/*
 * Drives the launch screen, the three-page guide and the tabbed home screen under Robolectric.
 * Each test checks which activity gets started, and what the App singleton, the caches, the
 * preferences and the stored files hold afterwards. The first test depends on its own step order.
 * A first launch fetches data and fills the caches. Then the guide flag is set and the stored
 * service file is removed, so the next launch can only go on from what the first one cached. TABS
 * is indexed alongside a matching array of fragment classes.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.bmob.v3.listener.SaveListener;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.fragment.ExchangeAreaFm;
import com.talsaro.yoututieapp.fragment.GainOilFm;
import com.talsaro.yoututieapp.fragment.MaintainCarFm;
import com.talsaro.yoututieapp.fragment.MeFm;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.model.cache.AreaCache;
import com.talsaro.yoututieapp.model.cache.CacheManager;
import com.talsaro.yoututieapp.util.PrefUtils;
import com.talsaro.yoututieapp.view.HomeBarSpanView;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Start, first-run guide, the tab host and its background jobs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Tab view ids in home-bar order. The tab test pairs index i here with fragments[i], so both
     * arrays must keep the same order.
     */
    private static final int[] TABS = {R.id.id_home_maintain_car, R.id.id_home_gain_oil,
            R.id.id_home_exchange_area, R.id.id_home_me};

    @Test
    public void theFirstStartFetchesAndOpensTheGuideAndLaterStartsUseTheCaches() throws Exception {
        // First start with the guide flag unset. The launch screen opens the guide and finishes
        // itself, after filling the caches with four services and three areas for 广州.
        launchActivity first = Robolectric.buildActivity(launchActivity.class).setup().get();
        Screens.idle();
        assertEquals(GuideActivity.class.getName(), started(first).getComponent().getClassName());
        assertTrue(first.isFinishing());
        assertEquals(4, CacheManager.getInstance().getServices().size());
        assertEquals(3, AreaCache.getInstance().getAreas("广州").size());

        // Setting the flag and deleting the local service file means this launch can succeed only
        // from the caches filled above.
        PrefUtils.put(App.getInstance(), "sp_guide", true);
        new File(App.getInstance().getFilesDir(), "bmob/ServiceInfo.json").delete();
        launchActivity later = Robolectric.buildActivity(launchActivity.class).setup().get();
        Screens.idle();
        // Nothing has been started yet after idling, because the jump to the home screen is
        // delayed. Advancing the main looper by one second makes it appear.
        assertNull(started(later));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(MainActivity.class.getName(), started(later).getComponent().getClassName());

        launchActivity failing = Robolectric.buildActivity(launchActivity.class).setup().get();
        // Calls the service listener's error callback directly, as a failed fetch would. The
        // message is toasted with an "error:" prefix and the launch screen finishes.
        new FindServiceListener(failing, null).onError(9016, "The network is not available");
        assertEquals("error:The network is not available", ShadowToast.getTextOfLatestToast());
        assertTrue(failing.isFinishing());
    }

    @Test
    public void theGuideHasThreePagesAndEnterOpensTheHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.id_vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 1 (the middle page) keeps the enter button gone; only the last page shows it.
        assertEquals(View.GONE, guide.pages.get(1).findViewById(R.id.id_go).getVisibility());
        pager.setCurrentItem(2);
        TextView enter = guide.pages.get(2).findViewById(R.id.id_go);
        assertEquals("进入", enter.getText().toString());
        // One click both stores the guide flag, so later starts skip the guide, and opens the home
        // screen.
        enter.performClick();
        assertTrue((Boolean) PrefUtils.get(guide, "sp_guide", false));
        assertEquals(MainActivity.class.getName(), started(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void eachTabShowsItsFragmentAndRecreationKeepsOneCopy() {
        // One-element array so the lambda can record the status it receives; -1 stays if no
        // callback comes.
        final int[] update = {-1};
        UmengUpdateAgent.setUpdateListener((status, response) -> update[0] = status);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.idle();
        // The static listener is removed right after setup so it cannot fire into later work. The
        // status it recorded must be 1.
        UmengUpdateAgent.setUpdateListener(null);
        assertEquals(1, update[0]);
        MainActivity main = controller.get();
        assertTrue(main.currentFragment instanceof MaintainCarFm);

        Class<?>[] fragments = {MaintainCarFm.class, GainOilFm.class, ExchangeAreaFm.class, MeFm.class};
        // Walks the tabs from last to first, so each click switches away from a different
        // fragment. After each click only that tab is selected.
        for (int i = fragments.length - 1; i >= 0; i--) {
            main.findViewById(TABS[i]).performClick();
            Screens.idle();
            assertTrue(fragments[i].isInstance(main.currentFragment));
            assertTrue(main.currentFragment.isVisible());
            for (int tab = 0; tab < TABS.length; tab++) {
                assertEquals(tab == i, main.findViewById(TABS[tab]).isSelected());
            }
        }
        // Leaves the last tab selected, so recreation has to restore a tab other than the default
        // first one.
        main.findViewById(R.id.id_home_me).performClick();
        Screens.idle();

        controller.recreate();
        Screens.idle();
        main = controller.get();
        assertTrue(main.currentFragment instanceof MeFm);
        assertTrue(main.currentFragment.isVisible());
        assertTrue(((HomeBarSpanView) main.findViewById(R.id.id_home_me)).isSelected());
        // Recreation must reuse the restored fragment rather than add another. The loop counts
        // MeFm instances in the fragment manager.
        int copies = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            copies += fragment instanceof MeFm ? 1 : 0;
        }
        assertEquals(1, copies);
    }

    @Test
    public void backOnceWarnsAndTwiceQuicklyExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only warns and keeps the screen open. A second press right after
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次返回键关闭程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabsShowingChangedDataReloadWhenTheHomeComesBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Clicking every tab creates all four fragments, so the later resume reaches each one.
        // Ending on the last tab while signed out shows the login button.
        for (int tab : TABS) {
            main.findViewById(tab).performClick();
            Screens.idle();
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_btn_go_login).getVisibility());

        main.findViewById(R.id.id_btn_go_login).performClick();
        // Robolectric does not launch started activities itself, so the intent the button started
        // is used to build LoginActivity here.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(main)).setup().get();
        ((TextView) login.findViewById(R.id.id_input_account)).setText("13800138000");
        ((TextView) login.findViewById(R.id.id_input_psd)).setText("123456");
        login.findViewById(R.id.id_btn_login).performClick();
        Screens.idle();
        assertTrue(login.isFinishing());
        // These flags are set by hand. After pause and resume every refresh flag reads false,
        // which shows each tab handled its reload.
        App.getInstance().gainOilNeedsRefresh = true;
        App.getInstance().exchangeAreaNeedsRefresh = true;
        controller.pause().resume();
        Screens.idle();
        // The phone number shows as 13800138000 → 138****8000: the first three and last four
        // digits are kept.
        assertEquals("138****8000", ((TextView) main.findViewById(R.id.id_user_nick)).getText().toString());
        assertEquals("100", ((TextView) main.findViewById(R.id.id_total_oli)).getText().toString());
        assertFalse(App.getInstance().needRefreshUser);
        assertFalse(App.getInstance().gainOilNeedsRefresh);
        assertFalse(App.getInstance().needCheckAdRecord);
        assertFalse(App.getInstance().exchangeAreaNeedsRefresh);
    }

    @Test
    public void anUnpaidOrderIsRemindedAndGoPayOpensTheCarRecords() {
        Screens.login();
        // An order in state 5 for the current user is saved before the home screen starts, so its
        // setup check finds the order and prompts.
        Order order = new Order();
        order.setUser(App.getInstance().getCurrentUser());
        order.setState(5);
        order.save(App.getInstance(), new SaveListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        Screens.idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        android.app.Dialog dialog = main.promptDialog;
        assertTrue(dialog.isShowing());
        assertEquals("您有未支付的订单", ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertEquals("去支付", ((TextView) dialog.findViewById(R.id.btn_right_id)).getText().toString());
        // The right button both dismisses the dialog and opens the car records screen.
        dialog.findViewById(R.id.btn_right_id).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(MyCarRecordActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void aSignedInUsersPushChannelIsSavedAndNoticesReachTheScreen() throws Exception {
        Screens.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle();
        // A signed-in start begins push and submits the channel. The local user file then holds
        // the channel id and device type 2.
        assertTrue(App.getInstance().pushStarted);
        assertTrue(App.getInstance().channelSubmitted);
        String users = new String(Files.readAllBytes(new File(App.getInstance().getFilesDir(), "bmob/_User.json").toPath()));
        assertTrue(users.contains("\"channelId\":\"standin-channel\""));
        assertTrue(users.contains("\"deviceType\":2"));

        main.findViewById(R.id.id_home_me).performClick();
        Screens.idle();
        // A broadcast with the receiver's action, limited to this package, carries a JSON notice
        // of type 1. Receiving it shows the red point.
        main.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(main.getPackageName())
                .putExtra("message", "{\"title\":\"新订单\",\"content\":\"您有一个新的订单\",\"type\":1}"));
        Screens.idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_red_point).getVisibility());
    }
}
