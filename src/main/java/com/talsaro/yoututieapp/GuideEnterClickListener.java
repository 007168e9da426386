/*
 * Enter button on the guide pages: it opens MainActivity and then calls closeActivity on the guide
 * screen.
 */
package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.util.IntentUtils;

class GuideEnterClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideEnterClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IntentUtils.startActivity(activity.context, MainActivity.class);
        activity.closeActivity();
    }
}
