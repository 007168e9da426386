/*
 * Clears the stored records for the activity's search type, then posts ClearHistoryDoneRunnable
 * through the activity's handler.
 */
package com.talsaro.yoututieapp;

class ClearHistoryRunnable implements Runnable
{
    final ClearHistoryClickListener listener;


    ClearHistoryRunnable(ClearHistoryClickListener listener) {this.listener = listener;}


    @Override
    public void run()
    {
        listener.activity.recordManager.clearRecords(listener.activity.searchType);
        // Posted only after clearRecords has returned.
        listener.activity.handler.post(new ClearHistoryDoneRunnable(this));
    }
}
