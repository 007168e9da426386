// Stand-in for the AMap location SDK's location: an android.location.Location that also names its
// city, h(), and address, l().
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String city;
    private final String address;

    public AMapLocation(String city, String address) {
        super("lbs");
        this.city = city;
        this.address = address;
    }

    public String h() {
        return city;
    }

    public String l() {
        return address;
    }
}
