/*
 * Header click handler that forwards the click to an optional delegate, with no back-button step;
 * a null delegate makes the click do nothing.
 */
package com.talsaro.yoututieapp.model;

import android.view.View;

class NoBackRightTextIconClickListener implements View.OnClickListener {
    final HeadViewHelper owner;
    final View.OnClickListener delegate;

    NoBackRightTextIconClickListener(HeadViewHelper owner, View.OnClickListener delegate) {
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
