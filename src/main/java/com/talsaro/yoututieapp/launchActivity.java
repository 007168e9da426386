/*
 * Startup screen that fills two caches before moving on. onCreate sets the layout and then checks
 * the cached services, fetching them through ServiceFetcher when they are empty. Otherwise it
 * checks the cached areas for one fixed key and queries AreaQuery when those are empty. Once both
 * are present, it posts GuideRunnable after one second. showError toasts the message and closes
 * the screen.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.view.View;

import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.cache.AreaCache;
import com.talsaro.yoututieapp.model.cache.CacheManager;
import com.talsaro.yoututieapp.model.advert.AreaQuery;
import com.talsaro.yoututieapp.model.advert.ServiceFetcher;
import com.talsaro.yoututieapp.model.bmob.bean.Area;
import com.talsaro.yoututieapp.model.bmob.bean.ServiceInfo;
import com.talsaro.yoututieapp.util.WindowUtils;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

public class launchActivity extends BaseActivity {

    private View rootView;

    void loadAreas(List<Area> areas) {
        if (!ValidationUtils.isNotEmpty(areas)) {
            new AreaQuery().queryByKey("\u5E7F\u5DDE", new FindAreaListener(this));
        } else {
            navigateDelayed(1000);
        }
    }

    private void loadServiceInfo() {
        List<ServiceInfo> services = CacheManager.getInstance().getServices();
        // Areas are read up front so they can be passed to FindServiceListener when services must
        // be fetched first.
        List<Area> areas = AreaCache.getInstance().getAreas("\u5E7F\u5DDE");
        if (!ValidationUtils.isNotEmpty(services)) {
            new ServiceFetcher().query(new FindServiceListener(this, areas));
        } else {
            loadAreas(areas);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        rootView = findView(R.id.id_root);
    }

    public void navigateDelayed(int delayMillis) {
        // handler comes from BaseActivity; postDelayed keeps the launch layout on screen for at
        // least delayMillis before GuideRunnable runs.
        handler.postDelayed(new GuideRunnable(this), delayMillis);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, boolean isGoHome) {
        WindowUtils.applyWindowStyle(this);
        // isGoHome is replaced by false before going up, whatever the caller passed.
        super.onCreate(savedInstanceState, false);
        initContentView(null, false, false, false, R.layout.activity_launch);
        initViews();
        initData();
        loadServiceInfo();
    }

    public void showError(String message) {
        ToastUtils.showShort(context, "error:" + message);
        closeActivity();
    }
}
