/*
 * Callback for tagged queries: results or an error message arrive with the string tag the query
 * was started with.
 */
package com.talsaro.yoututieapp.model.bmob;

import com.talsaro.yoututieapp.model.StringCallback;

import java.util.List;

public interface QueryCallback<T> extends StringCallback {
    public void onDataLoaded(String oId, List<T> data);

    void onQueryFailed(String oId, String error);
}
