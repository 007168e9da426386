/*
 * Shows the activity's countDownSeconds in secondNumText, reading the field when it runs on the
 * handler rather than when it was posted.
 */
package com.talsaro.yoututieapp;

class CountdownTextRunnable implements Runnable {

    final CountdownTask task;

    CountdownTextRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.secondNumText.setText(task.activity.countDownSeconds + "");
    }
}
