/*
 * Handles the result of setting a member card's state to false. Success hides progress, sets
 * shouldSetResult on the activity and shows a long toast; failure hides progress and shows the
 * error code.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.util.ToastUtils;

class MemberKaDeleteListener extends UpdateListener {

    final MemberKaActionListener owner;

    MemberKaDeleteListener(MemberKaActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.activity.showProgress(false);
        owner.activity.shouldSetResult = true;
        ToastUtils.showLong(owner.activity.appContext, "已成功删除该会员卡");
    }

    @Override
    public void onFailure(int i, String s) {
        owner.activity.showProgress(false);
        owner.activity.showError(i);
    }
}
