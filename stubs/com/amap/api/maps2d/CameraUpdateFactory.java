// Stand-in for the AMap 2D camera moves: a move that shows the given bounds (the padding is a
// drawing matter, dropped here).
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds);
    }
}
