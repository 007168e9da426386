package com.talsaro.yoututieapp.model;

import android.view.View;

/**
 * Clicks the back button, then always calls onBack; takes no delegate.
 */
class CancelClickListener implements View.OnClickListener {
    final HeadViewHelper owner;

    CancelClickListener(HeadViewHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.backButton.performClick();
        this.owner.onBack();
    }
}
