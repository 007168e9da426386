// Stands in for the Bmob SDK's BmobSMS: each request makes a 6-digit code for the phone. Sending
// it is the phone network's part, so the stand-in only logs it (tag "BmobSMS").
package cn.bmob.v3;

import android.content.Context;
import android.util.Log;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.RequestSMSCodeListener;
import cn.bmob.v3.listener.VerifySMSCodeListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class BmobSMS {
    /** phone -> the last code made for it. */
    static final Map<String, String> CODES = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static int lastSmsId;

    public static void requestSMSCode(Context context, String phone, String template, RequestSMSCodeListener listener) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        CODES.put(phone, code);
        Log.i("BmobSMS", "SMS code for " + phone + ": " + code);
        int smsId = ++lastSmsId;
        LocalStore.post(() -> listener.done(smsId, null), e -> listener.done(null, e));
    }

    public static void verifySmsCode(Context context, String phone, String code, VerifySMSCodeListener listener) {
        LocalStore.post(() -> {
            check(phone, code);
            listener.done(null);
        }, listener::done);
    }

    static void check(String phone, String code) throws BmobException {
        if (code == null || !code.equals(CODES.get(phone))) {
            throw new BmobException(207, "code error.");
        }
    }
}
