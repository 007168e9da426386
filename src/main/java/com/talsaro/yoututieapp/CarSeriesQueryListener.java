/*
 * Receives the series query made for a list of brands. Progress shows on start and is hidden on
 * finish and on error. Non-empty results are saved through CarSeriesSaveTask.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.CarSeries;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

class CarSeriesQueryListener extends FindListener<CarSeries> {

    final CarSelectActivity activity;
    /**
     * The brand list this query was made for; it is shown again once series arrive.
     */
    final List cars;

    CarSeriesQueryListener(CarSelectActivity activity, List cars) {
        this.activity = activity;
        this.cars = cars;
    }

    @Override
    public void onError(int code, String msg) {
        activity.showError(code);
        activity.showProgress(false);
    }

    @Override
    public void onFinish() {
        activity.showProgress(false);
    }

    @Override
    public void onStart() {
        activity.showProgress(true);
    }

    @Override
    public void onSuccess(List<CarSeries> list) {
        Logger.debug("getAllCarSeries-scceed:" + list.toString());
        // Empty results skip both saving and showCarList.
        if (ValidationUtils.isNotEmpty(list)) {
            App.getInstance().getExecutor().execute(new CarSeriesSaveTask(this, list));
            // This runs right away, so the save may still be in progress on the executor.
            activity.showCarList(cars);
        }
    }
}
