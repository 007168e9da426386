package com.talsaro.yoututieapp.framework;

import android.os.Handler;
import android.os.Message;

/**
 * Dismisses the dialog when the delayed message arrives.
 */
class DismissHandler extends Handler {
    final CommonDialog dialog;

    DismissHandler(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        dialog.dismiss();
    }
}
