/*
 * Switches the detail screen from its countdown state to its award state. Clicks on yellowButton
 * go to the activity, the countdown views are hidden and the award button appears. In the ticket
 * flow the button also gets the label AdLoadListener sets.
 */
package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.util.ViewUtils;

class AdViewSetupRunnable implements Runnable {
    final AdvertisementDetailActivity activity;

    AdViewSetupRunnable(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.yellowButton.setOnClickListener(activity);
        ViewUtils.hide(activity.divider, activity.secondNumText, activity.countDownDescText, activity.secondDescText);
        ViewUtils.show(activity.getAwardButton);
        if (activity.isTicketFlow) {
            activity.getAwardButton.setText("\u67E5\u770B");
        }
    }
}
