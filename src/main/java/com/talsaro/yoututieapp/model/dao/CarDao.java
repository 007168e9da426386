package com.talsaro.yoututieapp.model.dao;

import com.talsaro.yoututieapp.model.bmob.bean.Car;
import com.talsaro.yoututieapp.model.cache.FileStore;

import java.util.List;

/**
 * The car brands, kept locally after the first fetch.
 */
public final class CarDao {

    private static final CarDao INSTANCE = new CarDao();

    private CarDao() {
    }

    public static CarDao getInstance() {
        return INSTANCE;
    }

    public List<Car> getAll() {
        return FileStore.load("cars");
    }

    public void saveCars(List<Car> cars) {
        FileStore.save("cars", cars);
    }

    /** The brand of that name, or null. */
    public Car getCarByBrand(String brand) {
        for (Car car : getAll()) {
            if (brand.equals(car.getName())) {
                return car;
            }
        }
        return null;
    }
}
