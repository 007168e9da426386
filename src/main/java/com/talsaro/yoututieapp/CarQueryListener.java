/*
 * Receives the car brand query for CarSelectActivity. Progress shows on start, and errors are
 * reported and end the progress. Non-empty results go to CarSaveTask, so saving and redisplay
 * happen away from this callback.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.Car;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

class CarQueryListener extends FindListener<Car> {

    final CarSelectActivity activity;

    CarQueryListener(CarSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        // The error is shown before progress is hidden; onFinish is not overridden, so this is
        // where a failed query ends the loading.
        activity.showError(code);
        activity.showProgress(false);
    }

    @Override
    public void onStart() {
        activity.showProgress(true);
    }

    @Override
    public void onSuccess(List<Car> list) {
        Logger.debug("getCarInfo-succeed:" + list.toString());
        // Empty results only end the loading; otherwise saving runs on the App executor, and
        // CarSaveTask shows the list afterwards.
        if (ValidationUtils.isNotEmpty(list)) {
            App.getInstance().getExecutor().execute(new CarSaveTask(this, list));
        } else {
            activity.showProgress(false);
        }
    }
}
