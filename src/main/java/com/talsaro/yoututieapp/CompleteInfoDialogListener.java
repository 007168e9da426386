/*
 * Reaches the order activity through the submit-order listener that created this button handler.
 */
package com.talsaro.yoututieapp;

import android.content.DialogInterface;

import com.talsaro.yoututieapp.util.IntentUtils;

/**
 * Button of the order form's complete-your-profile prompt; opens the profile page.
 */
class CompleteInfoDialogListener implements DialogInterface.OnClickListener
{
    final SubmitOrderClickListener listener;


    CompleteInfoDialogListener(SubmitOrderClickListener listener) {this.listener = listener;}


    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        IntentUtils.startActivity(listener.activity.context, UserInfoActivity.class);
        // Dismissed after the profile screen is started, so the order form stays underneath
        // without the prompt.
        listener.activity.promptDialog.dismiss();
    }
}
