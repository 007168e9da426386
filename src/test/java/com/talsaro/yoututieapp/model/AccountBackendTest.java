package com.talsaro.yoututieapp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.bmob.v3.BmobSMS;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.RequestSMSCodeListener;
import cn.bmob.v3.listener.ResetPasswordByCodeListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.VerifySMSCodeListener;

import com.talsaro.yoututieapp.model.bmob.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Accounts on the backend stand-in: logins, SMS codes, unique phone numbers. */
@RunWith(RobolectricTestRunner.class)
public class AccountBackendTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginByAccountChecksThePasswordAndKeepsTheUser() {
        Login wrong = new Login();
        BmobUser.loginByAccount(context, "13800138000", "654321", wrong);
        idle();
        assertEquals(101, wrong.error.getErrorCode());
        assertNull(BmobUser.getCurrentUser(context, User.class));

        Login right = new Login();
        BmobUser.loginByAccount(context, "13800138000", "123456", right);
        idle();
        assertEquals("138****8000", right.user.getNickname());
        assertEquals("userClient", BmobUser.getCurrentUser(context, User.class).getObjectId());
        BmobUser.logOut(context);
        assertNull(BmobUser.getCurrentUser(context, User.class));
    }

    @Test
    public void smsCodesAreCheckedForVerifySignUpAndPasswordReset() {
        BmobException[] verified = new BmobException[2];
        BmobSMS.verifySmsCode(context, "13700137000", "000000", new Verify(verified, 0));
        String code = requestCode("13700137000");
        BmobSMS.verifySmsCode(context, "13700137000", code, new Verify(verified, 1));
        Login signedUp = new Login();
        User.signOrLoginByMobilePhone(context, "13700137000", code, signedUp);
        idle();
        assertEquals(207, verified[0].getErrorCode());
        assertNull(verified[1]);
        assertEquals("13700137000", signedUp.user.getMobilePhoneNumber());
        assertEquals(signedUp.user.getObjectId(), BmobUser.getCurrentUser(context, User.class).getObjectId());

        BmobException[] reset = new BmobException[1];
        BmobUser.resetPasswordBySMSCode(context, requestCode("13800138000"), "abcdef", new ResetPasswordByCodeListener() {
            @Override
            public void done(BmobException e) {
                reset[0] = e;
            }
        });
        Login withNewPassword = new Login();
        BmobUser.loginByAccount(context, "13800138000", "abcdef", withNewPassword);
        idle();
        assertNull(reset[0]);
        assertEquals("userClient", withNewPassword.user.getObjectId());
    }

    @Test
    public void aPhoneNumberBelongsToOneUser() {
        User user = new User();
        user.setMobilePhoneNumber("13900139000");
        int[] failure = new int[1];
        user.update(context, "userClient", new UpdateListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                failure[0] = code;
            }
        });
        idle();
        assertEquals(202, failure[0]);
    }

    /** Requests a code and reads it where the stand-in leaves it: the log. */
    private String requestCode(String phone) {
        BmobSMS.requestSMSCode(context, phone, "regist", new RequestSMSCodeListener() {
            @Override
            public void done(Integer smsId, BmobException e) {
            }
        });
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BmobSMS");
        String message = logs.get(logs.size() - 1).msg;
        return message.substring(message.length() - 6);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static class Login extends LogInListener<User> {
        User user;
        BmobException error;

        @Override
        public void done(User user, BmobException e) {
            this.user = user;
            this.error = e;
        }
    }

    static class Verify extends VerifySMSCodeListener {
        final BmobException[] results;
        final int index;

        Verify(BmobException[] results, int index) {
            this.results = results;
            this.index = index;
        }

        @Override
        public void done(BmobException e) {
            results[index] = e;
        }
    }
}
