/*
 * Starts clearing the search history: it shows the progress indicator and hands the work to the
 * app's shared executor instead of doing it in the click handler.
 */
package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.app.App;

class ClearHistoryClickListener implements View.OnClickListener
{
    final SearchActivity activity;

    ClearHistoryClickListener(SearchActivity activity) { this.activity = activity; }


    @Override
    public void onClick(View view)
    {
        activity.showProgress(true);
        App.getInstance().getExecutor().execute(new ClearHistoryRunnable(this));
    }
}
