/*
 * Header click handler that forwards the click to an optional delegate; when the delegate is null,
 * the click has no effect.
 */
package com.talsaro.yoututieapp.model;

import android.view.View;

class OptionalClickListener implements View.OnClickListener {
    final HeadViewHelper owner;
    final View.OnClickListener delegate;

    OptionalClickListener(HeadViewHelper owner, View.OnClickListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        if (this.delegate != null) {
            this.delegate.onClick(view);
        }
    }
}
