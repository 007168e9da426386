/*
 * Sends the service rating and comment for the current order to the order model, with an update
 * listener that handles progress and the outcome.
 */
package com.talsaro.yoututieapp;

import android.view.View;

import com.talsaro.yoututieapp.model.OrderModel;

class EvaluateSubmitClickListener implements View.OnClickListener
{
    final ServiceEvaluateActivity activity;


    EvaluateSubmitClickListener(ServiceEvaluateActivity activity) {this.activity = activity;}


    @Override
    public void onClick(View view)
    {
        // The rating is divided by 5, so a bar showing 4 stars is sent as 0.8.
        OrderModel.getInstance().submitEvaluate(
            activity.ratingBar.getRating() / 5f,
            activity.commentInput.getText().toString(),
            activity.order.getObjectId(),
            new EvaluateUpdateListener(this));
    }
}
