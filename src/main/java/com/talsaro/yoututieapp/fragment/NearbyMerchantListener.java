/*
 * Passes a merchant query result on for MaintainCarFm. Success hides loading and hands the list
 * and request type to showMerchants. Failure hides loading and hands the error code to
 * setTitleState.
 */
package com.talsaro.yoututieapp.fragment;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Merchant;

import java.util.List;

class NearbyMerchantListener extends FindListener<Merchant> {

    private final int requestType;
    private final MaintainCarFm maintainFm;

    NearbyMerchantListener(MaintainCarFm maintainCarFm, int requestType) {
        this.maintainFm = maintainCarFm;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(List<Merchant> object) {
        maintainFm.showLoading(false);
        maintainFm.showMerchants(object, requestType);
    }

    @Override
    public void onError(int errorCode, String msg) {
        maintainFm.showLoading(false);
        maintainFm.setTitleState(errorCode);
    }
}
