/*
 * Finds Area rows whose city pointer refers to a City named by the key, with the city object
 * included in each row; the caller's listener gets the Bmob result directly, with no onStart or
 * onFinish added.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.KeyQueryModel;
import com.talsaro.yoututieapp.model.bmob.bean.Area;

public class AreaQuery implements KeyQueryModel<Area> {
    @Override
    public void queryByKey(String key, FindListener<Area> listener) {
        BmobQuery<Area> query = new BmobQuery<>();
        BmobQuery cityQuery = new BmobQuery<>();
        cityQuery.addWhereEqualTo("name", key);
        query.addWhereMatchesQuery("city", "City", cityQuery);
        query.include("city");
        query.findObjects(App.getInstance().getContext(), listener);
    }
}
