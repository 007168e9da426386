package com.talsaro.yoututieapp.app;

import android.app.Application;
import android.content.Context;

import cn.bmob.v3.BmobUser;

import com.amap.api.location.AMapLocation;
import com.talsaro.yoututieapp.model.BaseModel;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.callback.ActionCallback;
import com.talsaro.yoututieapp.util.DensityUtils;
import com.talsaro.yoututieapp.util.PushSender;
import com.talsaro.yoututieapp.util.ScreenUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application: one instance, reached through getInstance(). Holds the signed-in user (kept by
 * the backend), the last location fix and the flags screens leave for each other.
 */
public class App extends Application {

    private static App instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private AMapLocation location;

    public boolean pushStarted;
    public boolean channelSubmitted;
    public boolean needRefresh;
    public boolean needRefreshUser;
    public boolean gainOilNeedsRefresh;
    public boolean exchangeAreaNeedsRefresh;
    /** The first ad list of a signed-in user is matched against the ads it has read. */
    public boolean needCheckAdRecord = true;
    public boolean needResetGoodsDetail;
    public boolean hasEvaluated;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.headerHeight = DensityUtils.dpToPx(this, 48);
        AppConfig.IMAGE_DIR = new File(getFilesDir(), "image").getPath() + File.separator;
        new File(AppConfig.IMAGE_DIR).mkdirs();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /** Background work, one task at a time in the order given. */
    public ExecutorService getExecutor() {
        return executor;
    }

    /** The signed-in user as the backend keeps it, or null. */
    public User getCurrentUser() {
        return BmobUser.getCurrentUser(this, User.class);
    }

    /** Only null is set: it signs the user out. */
    public void setCurrentUser(User user) {
        if (user == null) {
            BmobUser.logOut(this);
        }
    }

    public boolean isLogin() {
        return getCurrentUser() != null;
    }

    /** {width, height} of the screen in pixels. */
    public Integer[] getScreenSize() {
        return ScreenUtils.getScreenSize(this);
    }

    public void setLocation(AMapLocation location) {
        this.location = location;
    }

    /** The last location fix, or null. */
    public AMapLocation getLastLocation() {
        return location;
    }

    /** Gets the token the push-and-pay server wants before a push. */
    public void fetchToken(BaseModel.ActionCallback callback) {
        PushSender.fetchToken(callback);
    }

    /** fetchToken for a caller that takes the token through ActionCallback's own names. */
    public void requestPushToken(final ActionCallback callback) {
        fetchToken(new BaseModel.ActionCallback() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void onSuccess(String token) {
                callback.onTokenReceived(token);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onTokenError(code, message);
            }
        });
    }

    /** {longitude, latitude} of the last fix, or null. */
    public Double[] getLocation() {
        return location == null ? null : new Double[]{location.getLongitude(), location.getLatitude()};
    }
}
