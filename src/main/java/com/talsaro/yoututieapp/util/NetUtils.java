/*
 * Reads the device's current Wi-Fi address and formats it as text.
 */
package com.talsaro.yoututieapp.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class NetUtils {

    private NetUtils() {
    }

    /** The Wi-Fi address in dotted form. */
    public static String getIpAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifi.getConnectionInfo().getIpAddress();
        // The int holds the lowest octet first: 0x0101A8C0 gives 192.168.1.1.
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
    }
}
