/*
 * Positive button of the unpaid-order prompt set up by UnpaidOrderCountListener: it dismisses
 * MainActivity's promptDialog and opens MyCarRecordActivity.
 */
package com.talsaro.yoututieapp;

import android.content.DialogInterface;

import com.talsaro.yoututieapp.util.IntentUtils;

class OpenCarRecordClickListener implements DialogInterface.OnClickListener {

    final UnpaidOrderCountListener owner;

    OpenCarRecordClickListener(UnpaidOrderCountListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.promptDialog.dismiss();
        IntentUtils.startActivity(owner.activity.context, MyCarRecordActivity.class);
    }
}
