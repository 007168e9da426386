/*
 * Re-checks whether the evaluation can be submitted each time the rating changes, whether the user
 * or code changed it.
 */
package com.talsaro.yoututieapp;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener
{
    final ServiceEvaluateActivity activity;

    RatingChangeListener(ServiceEvaluateActivity activity) {this.activity = activity;}

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser)
    {
        activity.updateSubmitState();
    }

}
