package com.talsaro.yoututieapp.fragment;

import cn.bmob.v3.listener.CountListener;

import com.talsaro.yoututieapp.framework.BaseActivity;

 /**
  * Counts progress for MeFm and shows it as a percentage.
  */
 class ProgressCountListener extends CountListener {

    private final MeFm meFm;

    ProgressCountListener(MeFm meFm) {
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
    public void onSuccess(int progressCount) {
        // The count is shown as given. Example: 73 becomes "73%".
        meFm.beatRate.setText(progressCount + "%");
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        ((BaseActivity) meFm.getActivity()).showError(errorCode);
    }
}
