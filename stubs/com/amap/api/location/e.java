// Stand-in for the AMap location SDK's delivered fix (obfuscated name e), an AMapLocation; see g.
package com.amap.api.location;

public class e extends AMapLocation {

    e(String city, String address) {
        super(city, address);
    }
}
