package com.talsaro.yoututieapp;

import android.content.DialogInterface;

import com.talsaro.yoututieapp.util.IntentUtils;

/**
 * The field named activity holds the SubmitOrderClickListener; its own activity field is the page.
 */
class CompleteInfoDialogListener implements DialogInterface.OnClickListener
{
    final SubmitOrderClickListener activity;


    CompleteInfoDialogListener(SubmitOrderClickListener activity) {this.activity = activity;}


    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        IntentUtils.startActivity(activity.activity.context, UserInfoActivity.class);
        // Opens the profile page first, then dismisses the dialog.
        activity.activity.promptDialog.dismiss();
    }
}
