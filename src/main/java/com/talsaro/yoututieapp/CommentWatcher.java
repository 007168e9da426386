package com.talsaro.yoututieapp;

import android.text.Editable;
import android.text.TextWatcher;

class CommentWatcher implements TextWatcher
{
    final ServiceEvaluateActivity activity;

    CommentWatcher(ServiceEvaluateActivity activity) {this.activity = activity;}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Rechecks whether submit is allowed on every edit of the comment.
        activity.updateSubmitState();
    }
}
