/*
 * Receives a merchant query result for MaintainCarFm; both success and error stop the list refresh
 * and hide loading. For searchType 1, a non-empty result replaces nearbyMerchants, is drawn as map
 * markers with the map zoomed to fit, and is then listed. An empty result only shows a toast. Any
 * other type goes to showMerchants unchanged. Errors are reported through the hosting
 * BaseActivity.
 */
package com.talsaro.yoututieapp.fragment;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

 class MerchantSearchListener extends FindListener<Merchant> {
    private final int searchType;
    private final MaintainCarFm maintainFm;

    MerchantSearchListener(MaintainCarFm maintainCarFm, int searchType) {
        this.maintainFm = maintainCarFm;
        this.searchType = searchType;
    }

    @Override
    public void onSuccess(List<Merchant> object) {
        maintainFm.merchantListView.stopRefresh();//停止刷新
        maintainFm.showLoading(false);
        if (searchType == 1) {
            if (ValidationUtils.isNotEmpty(object)) {
                // Stored before the map calls, since markers, zoom and the list are all built from
                // this field.
                maintainFm.nearbyMerchants = object;

                //first show merchants on the map
                maintainFm.bindMapListeners();
                maintainFm.refreshMapMarkers(maintainFm.nearbyMerchants);
                maintainFm.zoomToMarkers(maintainFm.nearbyMerchants);

                //then show merchants in the listView
                maintainFm.showMerchantList(maintainFm.nearbyMerchants, 1);
            } else {
                maintainFm.showLoading(false);
                ToastUtils.showShort(maintainFm.getActivity(), "当前位置没有附近的门店");
            }
        } else
            maintainFm.showMerchants(object, searchType);
    }

    @Override
    public void onError(int errorCode, String msg) {
        maintainFm.merchantListView.stopRefresh();
        ((BaseActivity) maintainFm.getActivity()).showError(errorCode);
        maintainFm.showLoading(false);
    }
}
