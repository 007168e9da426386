// Stand-in for the AMap location SDK's manager (obfuscated name g), a device: a request for updates,
// b(provider, interval, distance, listener), delivers one fix, the location standin.properties
// names, on the main thread after the call returns. a(listener), removing updates, and c(),
// destroying, drop a fix not yet delivered.
package com.amap.api.location;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talsaro.yoututieapp.standin.StandinSettings;

public class g {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static g a(Activity activity) {
        return new g();
    }

    public void b(String provider, long minTime, float minDistance, final f listener) {
        final e location = new e(StandinSettings.get("location.city"), StandinSettings.get("location.address"));
        location.setLatitude(Double.parseDouble(StandinSettings.get("location.latitude")));
        location.setLongitude(Double.parseDouble(StandinSettings.get("location.longitude")));
        handler.post(() -> listener.a(location));
    }

    public void a(f listener) {
        handler.removeCallbacksAndMessages(null);
    }

    public void c() {
        handler.removeCallbacksAndMessages(null);
    }
}
