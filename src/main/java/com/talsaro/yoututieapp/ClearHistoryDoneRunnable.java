/*
 * Final step of clearing search history. It hides the progress indicator and the search screen's
 * divider, empty hint and record list, reaching them through the clear-history runnable and its
 * listener.
 */
package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.util.ViewUtils;

class ClearHistoryDoneRunnable implements Runnable
{
    final ClearHistoryRunnable runnable;

    ClearHistoryDoneRunnable(ClearHistoryRunnable runnable) {this.runnable = runnable;}

    @Override
    public void run()
    {
        runnable.listener.activity.showProgress(false);
        ViewUtils.hide(runnable.listener.activity.dividerLine, runnable.listener.activity.emptyHint, runnable.listener.activity.recordList);
    }
}
