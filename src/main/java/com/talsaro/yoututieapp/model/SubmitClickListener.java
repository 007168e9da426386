package com.talsaro.yoututieapp.model;

import android.view.View;

/**
 * Same steps as the confirm and cancel listeners: back-button click, then onBack.
 */
class SubmitClickListener implements View.OnClickListener {
    final HeadViewHelper owner;

    SubmitClickListener(HeadViewHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.backButton.performClick();
        this.owner.onBack();
    }
}
