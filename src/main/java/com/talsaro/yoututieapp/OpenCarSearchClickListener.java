package com.talsaro.yoututieapp;

import android.content.Intent;
import android.view.View;

import com.talsaro.yoututieapp.util.IntentUtils;

class OpenCarSearchClickListener implements View.OnClickListener {

    final CarSelectActivity activity;

    OpenCarSearchClickListener(CarSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.activity, SearchActivity.class);
        intent.putExtra("key_action", SearchActivity.MODE_CAR);
        // The result comes back to activity under request code 263, so its onActivityResult
        // must check that code.
        IntentUtils.startActivityForResult(activity.activity, intent, 263);
    }
}
