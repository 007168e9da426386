/*
 * Closes the current activity through HeadViewHelper.onBack; HeadViewHelper uses it as the default
 * left-side click action.
 */
package com.talsaro.yoututieapp.model;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final HeadViewHelper headHelper;
    
    BackClickListener(HeadViewHelper headHelper) {
        this.headHelper = headHelper;
    }

    @Override
    public void onClick(View v) {
        headHelper.onBack();
    }

}
