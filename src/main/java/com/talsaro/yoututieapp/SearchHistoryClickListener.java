package com.talsaro.yoututieapp;

import android.view.View;
import android.widget.AdapterView;

import com.talsaro.yoututieapp.bean.SearchRecordBean;

class SearchHistoryClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;


    SearchHistoryClickListener(SearchActivity activity) {this.activity = activity;}

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
    {
        // Indexes activity.records directly, so that list must match the adapter's order and size.
        // The row after the records is the clear-history button, which has its own listener.
        if (position >= activity.records.size())
        {
            return;
        }
        SearchRecordBean bean = activity.records.get(position);
        activity.returnResult(bean.getSearchContent());
    }
}
