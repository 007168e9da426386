/*
 * Fetches car and car-series records from the Bmob backend through a lazily created shared
 * instance. Each query calls the listener's onStart itself, then hands the result to a small
 * callback class that forwards success or error and follows either one with onFinish.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Car;
import com.talsaro.yoututieapp.model.bmob.bean.CarSeries;

public class CarModel implements AppConstants {

    private static CarModel instance;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static CarModel getInstance() {
        if (instance == null) {
            synchronized (CarModel.class) {
                if (instance == null) {
                    instance = new CarModel();
                }
            }
        }
        return instance;
    }

    /**
     * 实例化车辆信息
     *
     * @param findListener 回调函数
     */
    public void queryCars(final FindListener<Car> findListener) {
        findListener.onStart();
        BmobQuery<Car> bmobQuery = new BmobQuery<>();
        bmobQuery.findObjects(CONTEXT, new CarQueryCallback(this, findListener));
    }

    /**
     * 实例化车型列表
     *
     * @param findListener 查询回调
     */
    public void queryCarSeries(final FindListener<CarSeries> findListener) {
        findListener.onStart();
        BmobQuery<CarSeries> bmobSeriesQuery = new BmobQuery<>();
        // The "car" pointer of each series is fetched along with it, so the results carry full car
        // objects.
        bmobSeriesQuery.include("car");
        bmobSeriesQuery.findObjects(CONTEXT, new CarSeriesQueryCallback(this, findListener));
    }
}
