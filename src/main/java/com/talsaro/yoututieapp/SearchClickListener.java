package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.app.App;

class SearchClickListener implements View.OnClickListener
{
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) { this.activity = activity; }


    @Override
    public void onClick(View view)
    {
        // Progress is shown before the search is handed to the app executor.
        activity.showProgress(true);
        App.getInstance().getExecutor().execute(new SearchRunnable(this));
    }
}
