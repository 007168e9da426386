/*
 * Handles the two choices of a PhotoSelectDialog on MemberKaDetailActivity, using confirmingDelete
 * as a two-step state. Outside confirmation, onTakePic shares the card's merchant, and onPickPic
 * enters confirmation: it disables the first item, replaces its text with a warning and reopens
 * the dialog after 300 ms. In confirmation, onPickPic marks the card's Vips record inactive and
 * onTakePic does nothing. MemberKaEditClickListener resets this state each time the dialog is
 * opened from the edit button.
 */
package com.talsaro.yoututieapp;

import android.graphics.Color;

import com.talsaro.yoututieapp.model.bmob.bean.Vips;
import com.talsaro.yoututieapp.util.ShareUtils;
import com.talsaro.yoututieapp.view.PhotoSelectDialog;

class MemberKaActionListener implements PhotoSelectDialog.OnPhotoSelectListener {

    final MemberKaDetailActivity activity;

    MemberKaActionListener(MemberKaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePic() {
        if (!activity.confirmingDelete) {
            String shareContent = String.format(activity.getString(R.string.str_share_vip),
                    activity.memberCard.getMerchant().getName());
            ShareUtils.share(activity.context, "http://download.example/DownLoadApp/Download", shareContent, shareContent);
        }
    }

    @Override
    public void onPickPic() {
        if (activity.confirmingDelete) {
            activity.showProgress(true);
            Vips v = new Vips();
            // Deletion sets state to false on a fresh Vips object and updates by the card's object
            // id; the record itself is not removed.
            v.setState(false);
            v.update(activity.appContext, activity.memberCard.getObjectId(), new MemberKaDeleteListener(MemberKaActionListener.this));

        }else{
            activity.confirmingDelete = true;
            activity.shareItem.setClickable(false);
            activity.shareItem.setBackgroundResource(R.color.whiteffffff);
            activity.shareItem.setText("删除该会员卡后您将不再是该店会员，是否继续");
            activity.deleteItem.setTextColor(Color.parseColor("#f1c313"));
            // MemberKaShowDialogRunnable shows the dialog again so the user can confirm or back
            // out.
            activity.handler.postDelayed(new MemberKaShowDialogRunnable(MemberKaActionListener.this), 300);

        }
    }
}
