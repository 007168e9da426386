package com.talsaro.yoututieapp;

class CarListRefreshRunnable implements Runnable {

    final CarSaveTask task;

    CarListRefreshRunnable(CarSaveTask carsavetask) {
        task = carsavetask;
    }

    @Override
    public void run() {
        // Runs on the handler's thread with the same list that was just saved.
        task.queryListener.activity.showCarList(task.cars);
    }
}
