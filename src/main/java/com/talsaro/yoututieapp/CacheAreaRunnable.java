/*
 * Background task of the launch flow that stores the fetched areas in the area cache and then asks
 * the launch activity to navigate with zero delay.
 */
package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.model.cache.AreaCache;

import java.util.List;

class CacheAreaRunnable implements Runnable
{
    final FindAreaListener listener;
    final List areas;


    CacheAreaRunnable(FindAreaListener listener, List areas)
    {
        this.listener = listener;
        this.areas = areas;
    }

    @Override
    public void run()
    {
        AreaCache.getInstance().saveAreas(areas);
        // Runs only after the save call returns.
        listener.activity.navigateDelayed(0);
    }
}
