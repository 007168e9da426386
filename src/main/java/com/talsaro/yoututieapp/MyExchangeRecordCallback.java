/*
 * Drives paged loading of the current user's exchange records. Pages come from ExchangeModel, the
 * adapter built in createAdapter is also stored on the activity, and an empty load switches the
 * state view.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.adapter.ExchangeRecordAdapter;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.model.ExchangeModel;
import com.talsaro.yoututieapp.model.bmob.bean.ExchangedRecord;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

class MyExchangeRecordCallback implements PagedLoader.PagedLoaderCallback<ExchangedRecord> {
    final MyExchangeRecordActivity myExchangeRecordActivity;

    MyExchangeRecordCallback(MyExchangeRecordActivity myExchangeRecordActivity) {
        this.myExchangeRecordActivity = myExchangeRecordActivity;
    }

    @Override
    public BaseListAdapter<ExchangedRecord> createAdapter(
            List<ExchangedRecord> objects) {
        // Storing the adapter in exchangeAdapter lets the activity reach the same instance the
        // loader uses.
        myExchangeRecordActivity.exchangeAdapter = new ExchangeRecordAdapter(
                myExchangeRecordActivity.context, objects);
        return myExchangeRecordActivity.exchangeAdapter;
    }

    @Override
    public void queryPage(int pageIndex, int pageSize,
                          FindListener<ExchangedRecord> listener) {
        // Reads the logged-in user at query time, so App must have a current user whenever a page
        // is requested.
        ExchangeModel.getInstance().queryExchanges(pageIndex, pageSize,
                App.getInstance().getCurrentUser().getObjectId(), listener);
    }

    @Override
    public void onDataLoaded(List<ExchangedRecord> objects) {
        // As on the other list pages, state 2 is set only for an empty batch while exchangeLoader
        // is not finished.
        if (!myExchangeRecordActivity.exchangeLoader.finished) {
            if (!ValidationUtils.isNotEmpty(objects)) {
                myExchangeRecordActivity.stateView
                        .setViewState(2);
            }
        }
    }
}
