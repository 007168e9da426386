package com.talsaro.yoututieapp.model.dao;

import com.talsaro.yoututieapp.model.bmob.bean.CarSeries;
import com.talsaro.yoututieapp.model.cache.FileStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The car series of every brand, kept locally after the first fetch.
 */
public final class CarSeriesDao {

    private static final CarSeriesDao INSTANCE = new CarSeriesDao();

    private CarSeriesDao() {
    }

    public static CarSeriesDao getInstance() {
        return INSTANCE;
    }

    public List<CarSeries> getAll() {
        return FileStore.load("car_series");
    }

    public void saveSeries(List<CarSeries> series) {
        FileStore.save("car_series", series);
    }

    /** The series of the brand with that name. */
    public List<CarSeries> queryByBrand(String brand) {
        List<CarSeries> found = new ArrayList<CarSeries>();
        for (CarSeries series : getAll()) {
            if (series.getCar() != null && brand.equals(series.getCar().getName())) {
                found.add(series);
            }
        }
        return found;
    }

    /** The series whose name contains the text. */
    public List<CarSeries> queryByName(String text) {
        List<CarSeries> found = new ArrayList<CarSeries>();
        for (CarSeries series : getAll()) {
            if (series.getName() != null && series.getName().contains(text)) {
                found.add(series);
            }
        }
        return found;
    }
}
