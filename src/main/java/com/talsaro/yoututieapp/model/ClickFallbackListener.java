/*
 * Header click handler that first fires a click on the owner's back button, then runs the given
 * delegate, or falls back to the owner's onBack when no delegate was supplied.
 */
package com.talsaro.yoututieapp.model;

import android.view.View;

class ClickFallbackListener implements View.OnClickListener {
    final HeadViewHelper owner;
    final View.OnClickListener delegate;

    ClickFallbackListener(HeadViewHelper owner, View.OnClickListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        this.owner.backButton.performClick();
        if (this.delegate != null) {
            this.delegate.onClick(view);
        } else {
            this.owner.onBack();
        }
    }
}
