/*
 * Dialog button that opens UserInfoActivity and then dismisses the prompt; owner is the
 * ExchangeClickListener whose activity holds promptDialog.
 */
package com.talsaro.yoututieapp;

import android.content.DialogInterface;

import com.talsaro.yoututieapp.util.IntentUtils;

class OpenUserInfoClickListener implements DialogInterface.OnClickListener {

    final ExchangeClickListener owner;

    OpenUserInfoClickListener(ExchangeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        IntentUtils.startActivity(owner.activity.context, UserInfoActivity.class);
        owner.activity.promptDialog.dismiss();
    }
}
