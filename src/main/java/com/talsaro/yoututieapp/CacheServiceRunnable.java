/*
 * Background task of the launch flow that stores the fetched services in the cache. It then
 * continues with the area step, passing the area list the service listener was built with.
 */
package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.model.cache.CacheManager;

import java.util.List;

class CacheServiceRunnable implements Runnable
{
    final FindServiceListener listener;
    final List services;


    CacheServiceRunnable(FindServiceListener listener, List services)
    {
        this.listener = listener;
        this.services = services;
    }


    @Override
    public void run()
    {
        CacheManager.getInstance().saveServices(services);
        // Runs after saving, so the area step starts only once services are cached.
        listener.activity.loadAreas(listener.areas);
    }
}
