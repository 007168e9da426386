/*
 * Robolectric tests that drive the login and RegisterActivity screens through their views, then
 * check toasts, colours, started intents and the App's current user. Each scenario types into
 * fields and clicks, and checks the result of a click only after calling Screens.idle. Phone
 * 13800138000 signs in as the client account with password 123456, while 13900139000 is refused as
 * not a client account.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.started;
import static com.talsaro.yoututieapp.Screens.title;
import static com.talsaro.yoututieapp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login, third-party login, register, quick login and forgotten passwords. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Test
    public void passwordLoginChecksTheFieldsTheAccountTypeAndThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.getWindow().hasFeature(Window.FEATURE_NO_TITLE)); // no system title bar above its own header
        Button button = login.findViewById(R.id.id_btn_login);
        button.performClick();
        // Empty fields are refused first. The button text stays #fbcb38 until both fields hold
        // text, and then turns white.
        assertEquals("帐号或密码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.parseColor("#fbcb38"), button.getCurrentTextColor());

        type(login, R.id.id_input_account, "13900139000");
        type(login, R.id.id_input_psd, "123456");
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        button.performClick();
        Screens.idle();
        assertEquals("该帐号不是客户端帐号 请检查", ShadowToast.getTextOfLatestToast());

        // A wrong password for the client account shows error code 101 and keeps the screen open.
        type(login, R.id.id_input_account, "13800138000");
        type(login, R.id.id_input_psd, "654321");
        button.performClick();
        Screens.idle();
        assertEquals("请求失败，错误码：101", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // Only the password is retyped, and the account field still holds the client phone.
        type(login, R.id.id_input_psd, "123456");
        button.performClick();
        Screens.idle();
        assertTrue(login.isFinishing());
        assertEquals("userClient", App.getInstance().getCurrentUser().getObjectId());
        assertTrue(App.getInstance().needRefreshUser);
    }

    @Test
    public void qqAndWechatSignInSaveAClientUser() {
        for (int id : new int[]{R.id.id_qq, R.id.id_wechat}) {
            // Clearing the user before each pass makes the checks see the user this sign-in saved,
            // not the one left by the previous pass.
            App.getInstance().setCurrentUser(null);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(id).performClick();
            Screens.idle();
            assertTrue(login.isFinishing());
            User user = App.getInstance().getCurrentUser();
            // A new third-party user is saved as a client with zero money and zero age.
            assertEquals(Integer.valueOf(1), user.getType());
            assertEquals(Integer.valueOf(0), user.getTotalMoney());
            assertEquals(Integer.valueOf(0), user.getAge());
        }

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The sign-in listener is driven directly with an empty map. A failure after onStart must
        // hide the loading dialog and toast the failure message after the fixed prefix.
        ThirdPartyLoginListener signIn = new ThirdPartyLoginListener(login, "qq", new java.util.HashMap<>());
        signIn.onStart();
        signIn.onFailure(9016, "网络不可用");
        assertFalse(login.loadingDialog.isShowing());
        assertEquals("第三方登录失败;网络不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerAsksForAValidPhoneAndACodeAndMakesAClient() {
        RegisterActivity register = open(1);
        assertEquals("注册", title(register));
        Button button = register.findViewById(R.id.id_btn_register);
        assertEquals(Color.parseColor("#938381"), ((ColorDrawable) button.getBackground()).getColor());
        // The register button starts grey with no click handler. It gets one only when phone, code
        // and password are all filled, and then turns #f0c008.
        assertFalse(button.hasOnClickListeners());

        // A 7-digit number is refused before any code is sent.
        type(register, R.id.id_input_mobile, "1370013");
        register.findViewById(R.id.id_get_test_code).performClick();
        assertEquals("手机号码不合法,请检查", ShadowToast.getTextOfLatestToast());
        type(register, R.id.id_input_mobile, "13700137000");
        register.findViewById(R.id.id_get_test_code).performClick();
        Screens.idle();
        assertEquals("发送短信成功,请留意短信", ShadowToast.getTextOfLatestToast());
        type(register, R.id.id_input_test_code, Screens.smsCode("13700137000"));
        assertFalse(button.hasOnClickListeners());
        type(register, R.id.id_input_psd, "abcdef");
        assertEquals(Color.parseColor("#f0c008"), ((ColorDrawable) button.getBackground()).getColor());

        button.performClick();
        Screens.idle();
        assertEquals(MainActivity.class.getName(), started(register).getComponent().getClassName());
        assertTrue(register.isFinishing());
        User user = App.getInstance().getCurrentUser();
        // The nickname hides the middle four digits: 13700137000 becomes 137****7000.
        assertEquals("137****7000", user.getNickname());
        assertEquals(Integer.valueOf(1), user.getType());
        assertEquals(Integer.valueOf(0), user.getTotalMoney());

        register.findViewById(R.id.id_agreement).performClick();
        Intent agreement = started(register);
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("key_text"));
    }

    @Test
    public void quickLoginNeedsAClientPhoneAndItsCode() {
        // Action 2 reuses the register screen for quick login, relabelling the button and hiding
        // the password row.
        RegisterActivity quick = open(2);
        assertEquals("快捷登录", title(quick));
        assertEquals("登录", ((Button) quick.findViewById(R.id.id_btn_register)).getText().toString());
        assertEquals(View.GONE, quick.findViewById(R.id.id_reg_password_layout).getVisibility());

        signInBySms(quick, "13900139000");
        assertEquals("该帐号不是客户端帐号 请检查", ShadowToast.getTextOfLatestToast());
        // A refused quick login leaves no current user.
        assertNull(App.getInstance().getCurrentUser());

        signInBySms(quick, "13800138000");
        assertEquals(MainActivity.class.getName(), started(quick).getComponent().getClassName());
        assertEquals("userClient", App.getInstance().getCurrentUser().getObjectId());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() {
        RegisterActivity forgot = open(3);
        assertEquals("忘记密码", title(forgot));
        assertEquals(View.GONE, forgot.findViewById(R.id.id_flag).getVisibility());
        type(forgot, R.id.id_input_mobile, "13800138000");
        // A code typed before any code was requested is rejected with error 207. A real code then
        // resets the password.
        type(forgot, R.id.id_input_test_code, "000000");
        type(forgot, R.id.id_input_psd, "abcdef");
        forgot.findViewById(R.id.id_btn_register).performClick();
        Screens.idle();
        assertEquals("错误码：207,错误原因：code error.", ShadowToast.getTextOfLatestToast());

        forgot.findViewById(R.id.id_get_test_code).performClick();
        Screens.idle();
        type(forgot, R.id.id_input_test_code, Screens.smsCode("13800138000"));
        forgot.findViewById(R.id.id_btn_register).performClick();
        Screens.idle();
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forgot.isFinishing());
        // Logging in with the new password shows that the reset took effect.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.id_input_account, "13800138000");
        type(login, R.id.id_input_psd, "abcdef");
        login.findViewById(R.id.id_btn_login).performClick();
        Screens.idle();
        assertTrue(login.isFinishing());
    }

    /**
     * The code is requested, and Screens.idle runs, before Screens.smsCode reads the code back.
     * Only then is the form submitted.
     */
    private static void signInBySms(RegisterActivity quick, String phone) {
        type(quick, R.id.id_input_mobile, phone);
        quick.findViewById(R.id.id_get_test_code).performClick();
        Screens.idle();
        type(quick, R.id.id_input_test_code, Screens.smsCode(phone));
        quick.findViewById(R.id.id_btn_register).performClick();
        Screens.idle();
    }

    private static RegisterActivity open(int action) {
        // The action goes in the key_action extra: 1 register, 2 quick login, 3 forgotten
        // password, as the titles checked above show.
        Intent intent = Screens.intent(RegisterActivity.class).putExtra("key_action", action);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }
}
