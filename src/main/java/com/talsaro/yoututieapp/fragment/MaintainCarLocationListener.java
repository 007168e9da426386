/*
 * Handles a location result for MaintainCarFm. A fix is stored app-wide and on the fragment,
 * converted into myLatLng, and used to load the first page of nearby merchants and update the
 * user's own marker. On error it hides loading and toasts the error text.
 */
package com.talsaro.yoututieapp.fragment;

import com.amap.api.location.e;
import com.amap.api.maps2d.model.LatLng;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.LocationHelper;
import com.talsaro.yoututieapp.util.ToastUtils;

class MaintainCarLocationListener implements LocationHelper.LocationCallback {

    private final MaintainCarFm maintainFm;

    MaintainCarLocationListener(MaintainCarFm maintainFm) {
        this.maintainFm = maintainFm;
    }

    @Override
    public void onLocated(e location) {
        App.getInstance().setLocation(location);
        maintainFm.location = location;
        maintainFm.myLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // Showing loading only when the dialog is hidden avoids showing it twice.
        if (!maintainFm.loadingDialog.isShowing())
            maintainFm.showLoading(true);

        // Offset 0, limit 10, request type 1 asks for the first page. The location was stored on
        // the fragment above, so pull refresh can reuse it.
        maintainFm.loadNearbyMerchants(0, 10, location, 1);

        //我的位置
        maintainFm.updateMyPosition();
    }

    @Override
    public void onLocationError(String error) {
        maintainFm.showLoading(false);
        ToastUtils.showShort(maintainFm.getActivity(), error);
    }
}
