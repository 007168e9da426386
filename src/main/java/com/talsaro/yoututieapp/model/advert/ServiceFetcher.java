/*
 * Fetches ServiceInfo rows and hands the result to the given listener.
 * MerchantRepository.queryByKey uses it when the service cache is empty.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.FindRequest;
import com.talsaro.yoututieapp.model.bmob.bean.ServiceInfo;

public class ServiceFetcher implements FindRequest<ServiceInfo> {

    @Override public void query(FindListener<ServiceInfo> listener) {
        // No where clause is added, so the services the query returns are not filtered by name
        // here.
        final BmobQuery<ServiceInfo> query = new BmobQuery<>();
        query.findObjects(App.getInstance().getContext(), listener);
    }
}
