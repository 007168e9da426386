/*
 * Receives the area query of the launch flow. A successful result is cached on the app executor,
 * which then triggers navigation, while an error shows the message on the launch activity.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.Area;
import com.talsaro.yoututieapp.util.Logger;

import java.util.List;

class FindAreaListener extends FindListener<Area>
{
    final launchActivity activity;

    FindAreaListener(launchActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(List<Area> list)
    {
        Logger.info("launch-findAreaByCityName-succeed:" + list.toString());
        // Unlike the service step, an empty list is handed on too, so navigation still follows.
        App.getInstance().getExecutor().execute(new CacheAreaRunnable(this, list));
    }


    @Override
    public void onError(int code, String msg) { activity.showError(msg); }
}
