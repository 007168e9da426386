/*
 * Click handler that ends MemberKaDetailActivity by calling its finishWithResult rather than
 * finishing directly.
 */
package com.talsaro.yoututieapp;

import android.view.View;

class MemberKaDetailClickListener implements View.OnClickListener {

    final MemberKaDetailActivity activity;

    MemberKaDetailClickListener(MemberKaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult();
    }
}
