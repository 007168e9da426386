// Stand-in for the AMap location SDK's listener (obfuscated name f): a(e) receives each fix.
package com.amap.api.location;

import android.location.LocationListener;

public interface f extends LocationListener {
    void a(e location);
}
