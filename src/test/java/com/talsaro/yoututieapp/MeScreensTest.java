/*
 * Checks the Me tab of MainActivity signed out and signed in, and the settings screen reached from
 * it. ENTRIES and SCREENS are parallel arrays: the control at ENTRIES[i] should open SCREENS[i]
 * once signed in, and every one of them should open login when signed out. The signed-in test also
 * follows the profile round trip, where result code 513 makes the tab reload the user or clear
 * itself. The settings test covers the update-check answers and logging out.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.started;
import static com.talsaro.yoututieapp.Screens.text;
import static com.talsaro.yoututieapp.Screens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Me tab and the settings reached from it. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    /**
     * This array must keep the same length and order as SCREENS, because the loop pairs them by
     * index.
     */
    private static final int[] ENTRIES = {R.id.id_iv_setting, R.id.id_btn_oli_detail, R.id.id_car_record_layout,
            R.id.id_me_exchange_layout, R.id.id_my_msg_layout, R.id.id_me_coupon, R.id.id_my_member_ka_layout};
    private static final Class<?>[] SCREENS = {AppSettingActivity.class, OliDetailActivity.class,
            MyCarRecordActivity.class, MyExchangeRecordActivity.class, MyMessageActivity.class,
            MyCouponAcvity.class, MyMemberKaActivity.class};

    @Test
    public void signedOutTheMeTabOffersLoginForEveryEntry() {
        MainActivity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_btn_go_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.id_user_nick).getVisibility());
        main.findViewById(R.id.id_btn_go_login).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        for (int entry : ENTRIES) {
            main.findViewById(entry).performClick();
            assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        }
        for (int entry : new int[]{R.id.id_check_layout, R.id.id_recommend_layout}) {
            main.findViewById(entry).performClick();
            // These two entries are not open yet and only show a toast, whether or not a user is
            // signed in.
            assertEquals("功能未开放，敬请期待..", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void signedInTheMeTabShowsTheUserAndOpensEachScreen() throws Exception {
        Screens.login();
        MainActivity main = meTab();
        // The phone number 13800138000 is shown with its middle four digits masked.
        assertEquals("138****8000", text(main, R.id.id_user_nick));
        assertEquals("粤A12345", text(main, R.id.id_car_number));
        assertEquals("100", text(main, R.id.id_total_oli));
        // Whole days since the 2016-01-01 10:00 registration, where 86,400,000 ms make one day and
        // integer division drops the partial day.
        long days = (System.currentTimeMillis() - DateUtils.parseToMillis("2016-01-01 10:00:00")) / 86400000L;
        assertEquals(String.valueOf(days), text(main, R.id.id_use_day));
        assertEquals("50%", text(main, R.id.id_beat_rate));
        for (int i = 0; i < ENTRIES.length; i++) {
            main.findViewById(ENTRIES[i]).performClick();
            assertEquals(SCREENS[i].getName(), started(main).getComponent().getClassName());
        }

        main.findViewById(R.id.id_user_photo).performClick();
        Intent profile = started(main);
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        User renamed = new User();
        renamed.setNickname("老司机");
        // Renames the user on the server, so only reloading after the result can bring the new
        // nickname into the tab.
        renamed.update(main, "userClient", Screens.quiet());
        Screens.idle();
        // Result code 513 from the profile screen makes the tab reload the user.
        shadowOf(main).receiveResult(profile, 513, null);
        Screens.idle();
        assertEquals("老司机", text(main, R.id.id_user_nick));

        main.findViewById(R.id.id_user_photo).performClick();
        profile = started(main);
        App.getInstance().setCurrentUser(null); // logged out on the profile screen, which returns 513
        shadowOf(main).receiveResult(profile, 513, null);
        Screens.idle();
        main.findViewById(R.id.id_user_photo).performClick();
        // With no user, the photo no longer opens the profile, and every stat falls back to 0.
        assertNull(started(main));
        assertEquals("0 0 0", text(main, R.id.id_total_oli) + " " + text(main, R.id.id_use_day) + " "
                + text(main, R.id.id_beat_rate));
    }

    @Test
    public void settingsOpenTheirScreensTellTheUpdateAnswerAndLogOut() {
        Screens.login();
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.findViewById(R.id.id_about_me).performClick();
        assertEquals(AboutMeActivity.class.getName(), started(settings).getComponent().getClassName());
        settings.findViewById(R.id.id_idea_feedback_layout).performClick();
        assertEquals(FeedbackActivity.class.getName(), started(settings).getComponent().getClassName());
        settings.findViewById(R.id.id_modify_psd_layout).performClick();
        Intent change = started(settings);
        // Changing the password reuses the register screen under its own title.
        assertEquals("修改密码", title(Robolectric.buildActivity(RegisterActivity.class, change).setup().get()));

        settings.findViewById(R.id.id_checkout_app_update_layout).performClick();
        Screens.idle();
        assertEquals("当前已经最新版本", ShadowToast.getTextOfLatestToast());
        // After the installed version code is set to 4, the same check shows the update dialog
        // instead of the up-to-date toast.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).setLongVersionCode(4);
        settings.findViewById(R.id.id_checkout_app_update_layout).performClick();
        Screens.idle();
        assertEquals("最新版本：1.2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        UmengUpdateCallback answers = new UmengUpdateCallback(settings);
        // Status 2 of the update callback gives the no-wifi toast, and status 3 gives the timeout
        // toast.
        answers.onUpdateReturned(2, null);
        assertEquals("没有wifi连接， 只在wifi下更新", ShadowToast.getTextOfLatestToast());
        answers.onUpdateReturned(3, null);
        assertEquals("网络超时", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.id_btn_exit_login).performClick();
        assertFalse(App.getInstance().isLogin());
        assertTrue(settings.isFinishing());
        Intent relogin = started(settings);
        // Logging out finishes settings and opens login with key_action 2.
        assertEquals(2, relogin.getIntExtra("key_action", 0));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, relogin).setup().get();
        // A login opened this way finishes on back.
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Me tab is reached by clicking its control, and idle() lets the user data load before
        // the tab is read.
        main.findViewById(R.id.id_home_me).performClick();
        Screens.idle();
        return main;
    }
}
