/*
 * Receives the fetched service list during keyword search, matches the keyword to a service id and
 * starts the merchant search through MerchantRepository, then queues the list for caching. An
 * error from the service fetch goes straight to the caller's listener, and no merchant search runs
 * then.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.bmob.bean.ServiceInfo;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

class ServiceQueryListener extends FindListener<ServiceInfo> {
    final MerchantRepository repository;
    final FindListener listener;
    /**
     * The search word, used both to match a service name and to match merchant names.
     */
    final String keyword;

    ServiceQueryListener(MerchantRepository repository, String keyword,FindListener listener) {
        this.repository=repository;
        this.keyword=keyword;
        this.listener=listener;
    }

    @Override
    public void onSuccess(List<ServiceInfo> list) {
        if (ValidationUtils.isNotEmpty(list)) {
            String objectId = repository.findServiceIdByName(list, keyword);
            // The merchant search starts before caching is queued, so its result does not depend
            // on the cache save.
            repository.queryMerchantsByService(keyword, objectId, listener);
            App.getInstance().getExecutor().execute(new ServiceCacheTask(this,list));
        } else {
            // No service to match: the merchants are still searched by name.
            repository.queryMerchantsByService(keyword, null, listener);
        }
    }

    @Override
    public void onError(int code, String msg) {
        listener.onError(code, msg);
    }
}
