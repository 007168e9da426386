package com.talsaro.yoututieapp;

import android.text.Editable;

class CommentWatcher extends AfterTextWatcher
{
    final ServiceEvaluateActivity activity;

    CommentWatcher(ServiceEvaluateActivity activity) {this.activity = activity;}

    @Override
    public void afterTextChanged(Editable s)
    {
        // Rechecks whether submit is allowed on every edit of the comment.
        activity.updateSubmitState();
    }
}
