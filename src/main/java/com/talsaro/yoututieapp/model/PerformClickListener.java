/*
 * Header click handler that first fires a click on the owner's more icon, then runs the optional
 * delegate; with no delegate, only the more-icon click happens.
 */
package com.talsaro.yoututieapp.model;

import android.view.View;

class PerformClickListener implements View.OnClickListener {
    final HeadViewHelper owner;
    final View.OnClickListener delegate;

    PerformClickListener(HeadViewHelper owner, View.OnClickListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        owner.moreIcon.performClick();
        if (this.delegate != null) {
            this.delegate.onClick(view);
        }
    }
}
