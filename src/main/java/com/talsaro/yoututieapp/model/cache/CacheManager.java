/*
 * Saves the service list to FileStore under the key services and reads it back through one shared
 * instance; getServices returns an empty list before any save.
 */
package com.talsaro.yoututieapp.model.cache;

import com.talsaro.yoututieapp.model.bmob.bean.ServiceInfo;

import java.util.List;

/**
 * The services the backend offers, kept locally after the first fetch.
 */
public final class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public List<ServiceInfo> getServices() {
        // Each call reads the file again; changes to the returned list stay in memory until
        // saveServices is called.
        return FileStore.load("services");
    }

    public void saveServices(List<ServiceInfo> services) {
        FileStore.save("services", services);
    }
}
