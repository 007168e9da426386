/*
 * Back handler for the right-text header: it fires the owner's back button click, then calls the
 * owner's onBack.
 */
package com.talsaro.yoututieapp.model;

import android.view.View;

class RightTextBackClickListener implements View.OnClickListener {
    final HeadViewHelper owner;

    RightTextBackClickListener(HeadViewHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.backButton.performClick();
        this.owner.onBack();
    }
}
