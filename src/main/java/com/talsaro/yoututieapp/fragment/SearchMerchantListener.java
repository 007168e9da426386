/*
 * Handles the result of a merchant search for MaintainCarFm. Success hides loading, logs the list
 * and switches filterMode to 6, so later pull refreshes query around the stored location. A
 * non-empty result goes to the map when isListMode is true and to the list otherwise; an empty one
 * shows a toast. Errors hide loading and toast the message.
 */
package com.talsaro.yoututieapp.fragment;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ValidationUtils;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;

import java.util.List;

class SearchMerchantListener extends FindListener<Merchant> {

    private final MaintainCarFm maintainFm;

    SearchMerchantListener(MaintainCarFm maintainCarFm) {
        this.maintainFm = maintainCarFm;
    }

    @Override
    public void onSuccess(List<Merchant> object) {
        maintainFm.showLoading(false);
        Logger.info("通过搜索找到的车店:" + object.toString());
        // Set before the emptiness check, so even an empty search switches later refreshes to the
        // nearby query.
        maintainFm.filterMode = 6;
        if (ValidationUtils.isNotEmpty(object)) {
            // When isListMode is true, the results replace nearbyMerchants and only the map
            // markers and zoom are updated; the list is left as it was.
            if (maintainFm.isListMode) {
                maintainFm.nearbyMerchants = object;
                maintainFm.refreshMapMarkers(maintainFm.nearbyMerchants);
                maintainFm.zoomToMarkers(maintainFm.nearbyMerchants);
            } else {
                // Clearing the area and service filters and resetting all three labels means a
                // later filtered query starts with no area or service limit.
                maintainFm.selectedArea = null;
                maintainFm.selectedService = null;
                maintainFm.nearestLabel = "距离最近的";
                maintainFm.filterNameText.setText("距离最近的");
                maintainFm.serviceNameText.setText("全部服务");
                maintainFm.areaNameText.setText("全部区域");
                if (maintainFm.isRefreshing)
                    maintainFm.isRefreshing = false;
                maintainFm.showMerchantList(object, 1);
            }
        } else
            ToastUtils.showShort(maintainFm.getActivity(), "没有任何信息");
    }

    @Override
    public void onError(int errorCode, String msg) {
        maintainFm.showLoading(false);
        ToastUtils.showShort(maintainFm.getActivity(), "error:" + msg);
    }
}
