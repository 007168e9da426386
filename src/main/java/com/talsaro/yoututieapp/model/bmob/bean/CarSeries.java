/*
 * A car series row that points at its brand Car; CarSeriesDao filters series by either name.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;

public class CarSeries extends BmobObject {

    private String name;
    private Car car;

    public String getName() {
        return name;
    }

    public Car getCar() {
        return car;
    }
}
