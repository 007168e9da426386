/*
 * Turns a click on the positive button into a DialogInterface.OnClickListener call with
 * BUTTON_POSITIVE. The dialog is read from builder.dialog when the click happens, so it is the
 * builder's most recent dialog.
 */
package com.talsaro.yoututieapp.framework;

import android.content.DialogInterface;
import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final DialogInterface.OnClickListener listener;
    final CommonDialog.Builder builder;

    PositiveClickListener(CommonDialog.Builder builder, DialogInterface.OnClickListener listener) {
        this.builder  = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(builder.dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
