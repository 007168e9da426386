package com.talsaro.yoututieapp.fragment;

import cn.bmob.v3.listener.CountListener;

import com.talsaro.yoututieapp.framework.BaseActivity;

 /**
  * Shows on MeFm the share of users with fewer points than the current user, as a percentage.
  */
 class BeatRateCountListener extends CountListener {

    private final MeFm meFm;

    BeatRateCountListener(MeFm meFm) {
        this.meFm = meFm;
    }

    @Override
    public void onStart() {
        // The spinner spans the whole request. onFinish hides it on both success and failure.
        meFm.showLoading(true);
    }

    @Override
    public void onFinish() {
        meFm.showLoading(false);
    }

    @Override
    public void onSuccess(int percent) {
        // The percent is shown as given. Example: 73 becomes "73%".
        meFm.beatRate.setText(percent + "%");
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        ((BaseActivity) meFm.getActivity()).showError(errorCode);
    }
}
