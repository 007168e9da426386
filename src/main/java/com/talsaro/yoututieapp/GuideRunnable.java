/*
 * Leaves the launch screen by reading the saved guide flag, which defaults to false. It opens the
 * main screen if the flag is set and the guide screen otherwise, with no transition animation,
 * then closes the launch activity.
 */
package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.PrefUtils;

class GuideRunnable implements Runnable
{
    final launchActivity activity;

    GuideRunnable(launchActivity activity) { this.activity = activity; }

    @Override
    public void run()
    {
        boolean isGuided = (boolean) PrefUtils.get(activity.context, "sp_guide", false);
        Class target = isGuided ? MainActivity.class : GuideActivity.class;
        IntentUtils.startActivity(activity, target);
        // Called right after startActivity so that this transition uses no animation.
        activity.overridePendingTransition(0, 0);
        activity.closeActivity();
    }
}
