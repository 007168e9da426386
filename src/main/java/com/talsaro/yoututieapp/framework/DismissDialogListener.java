/*
 * Dialog button handler that dismisses the given activity's promptDialog, whatever dialog or
 * button produced the click.
 */
package com.talsaro.yoututieapp.framework;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DismissDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.promptDialog.dismiss();
    }
}
