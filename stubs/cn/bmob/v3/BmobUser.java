// Stands in for the Bmob SDK's BmobUser: rows of the "_User" table, logins checked against them,
// and the logged-in user, whose objectId is kept in <files dir>/bmob/_current so it outlives a
// restart. Third-party sign-in is a plain stand-in: the first sign-in of an openid makes its user.
package cn.bmob.v3;

import android.content.Context;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.OtherLoginListener;
import cn.bmob.v3.listener.ResetPasswordByCodeListener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class BmobUser extends BmobObject {
    private String username;
    private String password;
    private String mobilePhoneNumber;
    private Boolean mobilePhoneNumberVerified;

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setMobilePhoneNumberVerified(Boolean mobilePhoneNumberVerified) {
        this.mobilePhoneNumberVerified = mobilePhoneNumberVerified;
    }

    /** Third-party sign-in data: platform ("qq", "weixin"), token, its lifetime, the user's openid. */
    public static class BmobThirdUserAuth {
        final String snsType;
        final String accessToken;
        final String expiresIn;
        final String userId;

        public BmobThirdUserAuth(String snsType, String accessToken, String expiresIn, String userId) {
            this.snsType = snsType;
            this.accessToken = accessToken;
            this.expiresIn = expiresIn;
            this.userId = userId;
        }
    }

    public static <T> T getCurrentUser(Context context, Class<T> type) {
        try {
            File file = new File(LocalStore.dir(context), "_current");
            JsonObject row = file.exists() ? LocalStore.get(context, "_User", Files.readString(file.toPath())) : null;
            return row == null ? null : LocalStore.GSON.fromJson(row, type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void logOut(Context context) {
        new File(LocalStore.dir(context), "_current").delete();
    }

    /** account is a username or a mobile phone number. */
    public static <T> void loginByAccount(Context context, String account, String password, LogInListener<T> listener) {
        // The Bmob SDK checks the login on its server; here the local _User rows are searched by
        // username first, then by mobile phone number, and the password is compared with the
        // stored text as it is.
        LocalStore.post(() -> {
            JsonObject row = findUser(context, "username", account);
            row = row != null ? row : findUser(context, "mobilePhoneNumber", account);
            if (row == null || password == null || !password.equals(LocalStore.string(row, "password"))) {
                throw new BmobException(101, "username or password incorrect.");
            }
            login(context, row, listener);
        }, e -> listener.done(null, e));
    }

    public static <T> void loginBySMSCode(Context context, String phone, String code, LogInListener<T> listener) {
        LocalStore.post(() -> {
            BmobSMS.check(phone, code);
            JsonObject row = findUser(context, "mobilePhoneNumber", phone);
            if (row == null) {
                throw new BmobException(101, "mobilePhoneNumber " + phone + " not found.");
            }
            login(context, row, listener);
        }, e -> listener.done(null, e));
    }

    /** Logs in the user of phone, making it first when there is none. */
    public static <T> void signOrLoginByMobilePhone(Context context, String phone, String code, LogInListener<T> listener) {
        LocalStore.post(() -> {
            BmobSMS.check(phone, code);
            JsonObject row = findUser(context, "mobilePhoneNumber", phone);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("username", phone);
                row.addProperty("mobilePhoneNumber", phone);
                row.addProperty("mobilePhoneNumberVerified", true);
                row = LocalStore.insert(context, "_User", row);
            }
            login(context, row, listener);
        }, e -> listener.done(null, e));
    }

    public static void loginWithAuthData(Context context, BmobThirdUserAuth auth, OtherLoginListener listener) {
        LocalStore.post(() -> {
            JsonObject data = new JsonObject();
            data.addProperty("openid", auth.userId);
            data.addProperty("access_token", auth.accessToken);
            data.addProperty("expires_in", auth.expiresIn);
            JsonObject authData = new JsonObject();
            authData.add(auth.snsType, data);
            JsonObject row = null;
            for (JsonElement user : LocalStore.rows(context, "_User")) {
                if (authData.equals(user.getAsJsonObject().get("authData"))) {
                    row = user.getAsJsonObject();
                }
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("username", auth.snsType + "_" + auth.userId);
                row.add("authData", authData);
                row = LocalStore.insert(context, "_User", row);
            }
            setCurrent(context, row);
            try {
                listener.onSuccess(new JSONObject(authData.toString()));
            } catch (JSONException e) {
                throw new BmobException(9015, e.getMessage());
            }
        }, e -> listener.onFailure(e.getErrorCode(), e.getMessage()));
    }

    /** The code names the phone it was sent to; that phone's user gets the new password. */
    public static void resetPasswordBySMSCode(Context context, String code, String newPassword, ResetPasswordByCodeListener listener) {
        LocalStore.post(() -> {
            JsonArray rows = LocalStore.rows(context, "_User");
            for (JsonElement user : rows) {
                String phone = LocalStore.string(user.getAsJsonObject(), "mobilePhoneNumber");
                if (phone != null && code != null && code.equals(BmobSMS.CODES.get(phone))) {
                    user.getAsJsonObject().addProperty("password", newPassword);
                    LocalStore.write(context, "_User", rows);
                    listener.done(null);
                    return;
                }
            }
            throw new BmobException(207, "code error.");
        }, listener::done);
    }

    private static JsonObject findUser(Context context, String key, String value) {
        return LocalStore.find(LocalStore.rows(context, "_User"), key, value);
    }

    private static void setCurrent(Context context, JsonObject row) throws BmobException {
        try {
            Files.writeString(new File(LocalStore.dir(context), "_current").toPath(), LocalStore.string(row, "objectId"));
        } catch (IOException e) {
            throw new BmobException(9015, e.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void login(Context context, JsonObject row, LogInListener<T> listener) throws BmobException {
        setCurrent(context, row);
        Class<?> type = LocalStore.typeOf(listener);
        listener.done((T) LocalStore.GSON.fromJson(row, type != null ? type : BmobUser.class), null);
    }
}
