package com.talsaro.yoututieapp;

import android.graphics.Color;
import android.view.View;

class MemberKaEditClickListener implements View.OnClickListener {

    final MemberKaDetailActivity activity;

    MemberKaEditClickListener(MemberKaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingRefresh = false;
        activity.titleText.setText("分享");
        activity.titleRightText.setText("删除");
        activity.titleText.setTextColor(Color.parseColor("#938381"));
        activity.titleRightText.setTextColor(Color.parseColor("#938381"));
        activity.titleText.setClickable(true);
        activity.titleRightText.setClickable(true);
        activity.titleText.setBackgroundResource(R.drawable.selector_bg_white_item);
        activity.titleBar.show();
    }
}
