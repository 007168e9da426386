/*
 * Runnable that saves a fetched service list to CacheManager; ServiceQueryListener hands it to the
 * app executor, so the save runs through the executor rather than inline in the callback.
 */
package com.talsaro.yoututieapp.model.advert;

import com.talsaro.yoututieapp.model.cache.CacheManager;

import java.util.List;

class ServiceCacheTask implements Runnable {
    final List services;
    final ServiceQueryListener parent;
    ServiceCacheTask(ServiceQueryListener parent, List list) {
        this.parent=parent;
        this.services=list;
    }

    @Override public void run() {
        CacheManager.getInstance().saveServices(services);
    }
}
