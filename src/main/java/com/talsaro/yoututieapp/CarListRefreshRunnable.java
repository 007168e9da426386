package com.talsaro.yoututieapp;

class CarListRefreshRunnable implements Runnable {

    final CarSaveTask task;

    CarListRefreshRunnable(CarSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Runs on the handler's thread with the same list that was just saved; the brands' series
        // are fetched next, so a brand opens its series on the first visit too.
        task.queryListener.activity.showCarList(task.cars);
        task.queryListener.activity.fetchBrandSeries(task.cars);
    }
}
