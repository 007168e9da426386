/*
 * Wraps one location client behind a process-wide instance and reports one outcome per request to
 * a LocationCallback. requestLocation registers this object with the client and schedules
 * LocationTimeoutTask on the main thread. A non-null result arriving through a stops the client,
 * is stored and goes to the callback. The timeout reports an error if nothing has been stored by
 * then. stopLocation drops the client, so the next request builds a new one from the stored
 * activity.
 */
package com.talsaro.yoututieapp.model;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * 定位
 */
public class LocationHelper implements com.amap.api.location.f {

    private static LocationHelper instance;
    com.amap.api.location.e location;
    private com.amap.api.location.g client = null;
    private LocationCallback callback;
    private Handler handler;
    private Activity activity;

    private LocationHelper(Activity activity) {
        this.handler = new Handler(Looper.getMainLooper());
        // 初始化AMap对象
        this.client = com.amap.api.location.g.a(activity);
        this.activity = activity;
    }

    /**
     * The activity from the first call is kept for the helper's lifetime; activities passed in
     * later calls are ignored.
     */
    public static LocationHelper getInstance(Activity activity) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper(activity);
                }
            }
        }
        return instance;
    }

    /**
     * 请求定位
     */
    public void requestLocation(LocationCallback callback) {

        // Only the latest callback is kept, so a second request made before a result replaces the
        // first caller's callback, though each timeout task keeps the callback it was given.
        this.callback = callback;
        if (client == null) {
            client = com.amap.api.location.g.a(activity);
        }

        //设置定位参数
        // 设置定位监听
        client.b("lbs", 2000, 10, this);

        // 提供一个定位超时逻辑
        handler.postDelayed(new LocationTimeoutTask(this, callback), 12000);
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (client != null) {
            // 移除定位监听
            client.a(this);
            // 停止定位
            client.c();
        }
        // Stays null until the next request makes a new client.
        client = null;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void a(com.amap.api.location.e aMapLocation) {
        // 定位成功
        if (aMapLocation != null) {
            stopLocation();
            this.location = aMapLocation;
            if (this.callback != null) {
                this.callback.onLocated(aMapLocation);
            }
        }
    }

    public interface LocationCallback {
        void onLocated(com.amap.api.location.e location);

        void onLocationError(String error);
    }
}
