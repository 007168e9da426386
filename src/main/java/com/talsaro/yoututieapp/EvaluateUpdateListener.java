/*
 * Reacts to saving an evaluation by showing progress at start. On success it marks the app as
 * having evaluated, then either returns the comment and rating to the caller or opens the car
 * record screen, depending on the activity's action.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.util.IntentUtils;

class EvaluateUpdateListener extends UpdateListener
{
    final EvaluateSubmitClickListener listener;


    EvaluateUpdateListener(EvaluateSubmitClickListener listener) {this.listener = listener;}


    @Override
    public void onStart()
    {
        listener.activity.showProgress(true);
    }


    /**
     * Progress is cleared in onSuccess and onFailure instead of here.
     */
    @Override
    public void onFinish() { }


    @Override
    public void onSuccess()
    {
        // The check only avoids rewriting the flag; after success the flag is true either way.
        if (!App.getInstance().hasEvaluated)
        {
            App.getInstance().hasEvaluated = true;
        }
        listener.activity.showProgress(false);
        // Comment and rating are read again from the views here, so they reflect the views at
        // success time.
        if (listener.activity.action == ServiceEvaluateActivity.ACTION_EVALUATE)
        {
            Intent intent = new Intent();
            intent.putExtra("key_text", listener.activity.commentInput.getText().toString());
            intent.putExtra("key_float", listener.activity.ratingBar.getRating() / 5f);
            // Result code 521 carries the comment and the rating divided by five, the same scale
            // that was submitted.
            listener.activity.setResult(521, intent);
            listener.activity.closeActivity();
        }
        else
        {
            IntentUtils.startActivity(listener.activity.context, MyCarRecordActivity.class);
        }
    }


    @Override
    public void onFailure(int code, String msg)
    {
        listener.activity.showProgress(false);
        listener.activity.showError(code);
    }
}
