/*
 * Click handler on the exchange success screen that leaves the screen by calling the activity's
 * goToMain.
 */
package com.talsaro.yoututieapp;

import android.view.View;

class ExchangeSucceedCloseListener implements View.OnClickListener {

    final ExchangeSucceedActivity activity;

    ExchangeSucceedCloseListener(ExchangeSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goToMain();
    }
}
