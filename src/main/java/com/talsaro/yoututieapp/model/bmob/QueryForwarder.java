/*
 * Forwards a raw FindListener result to a QueryCallback, tagged with the string given at
 * construction. After either onDataLoaded or onQueryFailed it calls showError with the same tag.
 */
package com.talsaro.yoututieapp.model.bmob;

import cn.bmob.v3.listener.FindListener;

import java.util.List;

class QueryForwarder extends FindListener {
    final QueryOwner owner;
    final QueryCallback callback;
    final String tag;
    QueryForwarder(QueryOwner queryOwner, QueryCallback callback, String tag) {
        this.owner=queryOwner;
        this.callback=callback;
        this.tag=tag;
    }

    @Override
    public void onSuccess(List list) {
        callback.onDataLoaded(tag, list);
        callback.showError(tag);
    }

    @Override
    public void onError(int code, String msg) {
        callback.onQueryFailed(tag, msg);
        callback.showError(tag);
    }
}
