package com.talsaro.yoututieapp.model;

import android.view.View;

/**
 * Same steps as the plain-title and right-text back listeners: back-button click, then onBack.
 */
class RightTextIconBackClickListener implements View.OnClickListener {
    final HeadViewHelper owner;

    RightTextIconBackClickListener(HeadViewHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.backButton.performClick();
        this.owner.onBack();
    }
}
