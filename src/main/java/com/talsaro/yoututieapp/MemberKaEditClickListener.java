/*
 * Opens the action dialog in its initial state. It clears confirmingDelete and gives both items
 * their normal labels, grey colour and clickability, and gives the share item its normal
 * background. This undoes what MemberKaActionListener changed when delete was first chosen, and
 * doing it before show means each opening starts at the share-or-delete choice.
 */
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
        activity.confirmingDelete = false;
        activity.shareItem.setText("分享");
        activity.deleteItem.setText("删除");
        activity.shareItem.setTextColor(Color.parseColor("#938381"));
        activity.deleteItem.setTextColor(Color.parseColor("#938381"));
        activity.shareItem.setClickable(true);
        activity.deleteItem.setClickable(true);
        activity.shareItem.setBackgroundResource(R.drawable.selector_bg_white_item);
        activity.actionDialog.show();
    }
}
