/*
 * Header click handler that just forwards the click to an optional delegate; with a null delegate
 * the click does nothing.
 */
package com.talsaro.yoututieapp.model;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final HeadViewHelper owner;
    final View.OnClickListener delegate;

    ForwardClickListener(HeadViewHelper owner, View.OnClickListener delegate) {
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
