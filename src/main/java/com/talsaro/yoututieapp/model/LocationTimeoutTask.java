/*
 * Runs 12 seconds after a request. If no location has been stored by then, it stops the helper's
 * client and reports a timeout error to the callback captured for that request.
 */
package com.talsaro.yoututieapp.model;

class LocationTimeoutTask implements Runnable {
    final LocationHelper outer;
    final LocationHelper.LocationCallback callback;

    LocationTimeoutTask(LocationHelper outer, LocationHelper.LocationCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.outer.location == null) {
            this.outer.stopLocation();
            if (this.callback != null) {
                this.callback.onLocationError("定位超时 定位已取消");
            }
        }
    }
}
