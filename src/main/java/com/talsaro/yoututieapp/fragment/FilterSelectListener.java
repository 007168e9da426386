/*
 * Applies a choice made in MaintainCarFm's filter popup. It records the chosen area, service or
 * category on the fragment, updates the matching label, restarts paging and refreshes the merchant
 * list, then closes the popup. The fragment fields set here (filterMode and the three filter
 * values) are the state that PullRefreshListener later queries with.
 */
package com.talsaro.yoututieapp.fragment;

import android.view.View;

import com.talsaro.yoututieapp.bean.FilterBean;
import com.talsaro.yoututieapp.model.bmob.bean.Area;
import com.talsaro.yoututieapp.model.bmob.bean.ServiceInfo;
import com.talsaro.yoututieapp.view.SelectItemPopup;

class FilterSelectListener implements SelectItemPopup.OnSelectListener {
    private final MaintainCarFm maintainFm;

    FilterSelectListener(MaintainCarFm maintainFm) {
        this.maintainFm = maintainFm;
    }

    @Override
    public void onSelect(int position, Object data, View view) {
        maintainFm.isRefreshing = false;
        int filterType = maintainFm.filterAdapter.getFilterType();
        // Paging restarts at page 1 for the new filter; onLoadMore counts up from here.
        maintainFm.pageIndex = 1;
        // The filter type comes from the adapter, not from data. A type outside the three cases
        // still resets paging and dismisses the popup, but changes no filter.
        switch (filterType) {
            case MaintainCarFm.FILTER_AREA:
                maintainFm.filterMode = MaintainCarFm.FILTER_AREA;
                maintainFm.selectedArea = (Area) data;
                maintainFm.areaNameText.setText(maintainFm.selectedArea.getName());
                // An entry whose objectId is null has its name shown, but the area filter becomes
                // null, so the query is not limited by area.
                if (maintainFm.selectedArea.getObjectId() == null)
                    maintainFm.selectedArea = null;
                // onRefresh queries by filterMode and the filter fields, so they are set before
                // this call.
                maintainFm.merchantListView.refresh();//临时刷新查询
                break;
            case MaintainCarFm.FILTER_SERVICE:
                maintainFm.filterMode = MaintainCarFm.FILTER_SERVICE;
                maintainFm.selectedService = (ServiceInfo) data;
                maintainFm.serviceNameText.setText(maintainFm.selectedService.getName());
                // Same rule as for areas: an entry without objectId clears the service filter
                // after its name is shown.
                if (maintainFm.selectedService.getObjectId() == null)
                    maintainFm.selectedService = null;
                maintainFm.merchantListView.refresh();//临时刷新查询
                break;
            case MaintainCarFm.FILTER_CATEGORY:
                maintainFm.filterMode = MaintainCarFm.FILTER_CATEGORY;
                FilterBean bean = (FilterBean) data;
                maintainFm.nearestLabel = bean.getName();
                maintainFm.filterNameText.setText(maintainFm.nearestLabel);
                maintainFm.merchantListView.refresh();//临时刷新查询
                break;
        }
        // Reached for every filter type, so the popup always closes after a selection.
        maintainFm.filterPopup.dismiss();
    }
}
