/*
 * One countdown tick: with seconds left it posts a text update and decrements; at zero it calls
 * updateCountDown and cancels countDownTimer.
 */
package com.talsaro.yoututieapp;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final AdvertisementDetailActivity activity;

    CountdownTask(AdvertisementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countDownSeconds <= 0) {
            activity.updateCountDown();
            activity.countDownTimer.cancel();
        } else {
            activity.handler.post(new CountdownTextRunnable(this));
            // The posted runnable reads the field later, so starting from 3 it may display 2.
            activity.countDownSeconds = activity.countDownSeconds - 1;
        }
    }
}
