/*
 * When services come back, they are cached on the app executor, after which the area step runs
 * with the list stored here.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.ServiceInfo;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

/**
 * A launch step. The cached areas, not the query result, are what is later passed to loadAreas.
 */
class FindServiceListener extends FindListener<ServiceInfo>
{
    final launchActivity activity;
    final List areas;


    FindServiceListener(launchActivity activity, List areas)
    {
        this.activity = activity;
        this.areas = areas;
    }


    @Override
    public void onSuccess(List<ServiceInfo> list)
    {
        Logger.info("launch-findAllServiceInfo-succeed:" + list.toString());
        // An empty result starts no background work, so loadAreas is not reached through this
        // listener and the launch flow stops here.
        if (ValidationUtils.isNotEmpty(list))
        {
            App.getInstance().getExecutor().execute(new CacheServiceRunnable(this, list));
        }
    }


    @Override
    public void onError(int code, String msg)
    {
        // Only the message is shown on error; the flow does not continue from here either.
        activity.showError(msg);
    }
}
