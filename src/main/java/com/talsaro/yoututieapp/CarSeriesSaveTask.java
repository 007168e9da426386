/*
 * Writes the fetched series into seriesStore on the App executor; CarItemClickListener later reads
 * them back by brand name, and nothing is posted to the UI afterwards.
 */
package com.talsaro.yoututieapp;

import java.util.List;

class CarSeriesSaveTask implements Runnable {

    final CarSeriesQueryListener listener;
    final List series;

    CarSeriesSaveTask(CarSeriesQueryListener listener, List series) {
        this.listener = listener;
        this.series = series;
    }

    @Override
    public void run() {
        listener.activity.seriesStore.saveSeries(series);
    }
}
