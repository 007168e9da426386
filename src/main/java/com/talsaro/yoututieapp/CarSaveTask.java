/*
 * Saves the fetched cars into carStore on a worker thread, then posts CarListRefreshRunnable to
 * the activity's handler so the list is shown only after the save has finished.
 */
package com.talsaro.yoututieapp;

import java.util.List;

class CarSaveTask implements Runnable {

    final CarQueryListener queryListener;
    final List cars;

    CarSaveTask(CarQueryListener queryListener, List cars) {
        this.queryListener = queryListener;
        this.cars = cars;
    }

    @Override
    public void run() {
        queryListener.activity.carStore.saveCars(cars);
        queryListener.activity.handler.post(new CarListRefreshRunnable(this));
    }
}
