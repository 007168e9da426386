/*
 * Re-runs MaintainCarFm's current merchant query when the list is pulled down or reaches its end.
 * Both handlers mark the fragment as refreshing and switch on filterMode. Area, service, category
 * and mode 5 query with the stored area, service and label together. The default mode and mode 6
 * query around the last stored location. onRefresh fetches the first ten with request type 1;
 * onLoadMore fetches the next ten with type 2.
 */
package com.talsaro.yoututieapp.fragment;

import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

/**
 * Pull-to-refresh handler. filterMode picks the query to repeat: 1–3 are set
 * by FilterSelectListener and 6 by SearchMerchantListener.
 */
class PullRefreshListener implements PulltoRefreshListView.OnRefreshListener {

    private final MaintainCarFm maintainFm;

    PullRefreshListener(MaintainCarFm maintainCarFm) {
        this.maintainFm = maintainCarFm;
    }

    @Override
    public void onRefresh() {
        if (!maintainFm.isRefreshing)
            maintainFm.isRefreshing = true;
        maintainFm.initViews();
        switch (maintainFm.filterMode) {
            case MaintainCarFm.FILTER_AREA:
                // All three filter values are passed whatever the mode, so filters add up: after
                // choosing an area and then a service, both still apply.
                maintainFm.loadFilteredMerchants(0, 10, maintainFm.selectedArea, maintainFm.selectedService, maintainFm.nearestLabel, 1);
                break;
            case MaintainCarFm.FILTER_SERVICE:
                maintainFm.loadFilteredMerchants(0, 10, maintainFm.selectedArea, maintainFm.selectedService, maintainFm.nearestLabel, 1);
                break;
            case MaintainCarFm.FILTER_CATEGORY:
                maintainFm.loadFilteredMerchants(0, 10, maintainFm.selectedArea, maintainFm.selectedService, maintainFm.nearestLabel, 1);
                break;
            case MaintainCarFm.DEFAULT_FILTER_MODE:
            // A search result is refreshed as a nearby query around the stored location; the
            // search itself is not repeated.
            case 6: //通过搜索框查找的车店
                // location is set by MaintainCarLocationListener. Until a fix arrives, these modes
                // only show a toast.
                if (maintainFm.location != null)
                    maintainFm.loadNearbyMerchants(0, 10, maintainFm.location, 1);
                else
                    ToastUtils.showShort(maintainFm.getContext(), "定位失败无法获取最新信息");
                break;
            case 5:
                maintainFm.loadFilteredMerchants(0, 10, maintainFm.selectedArea, maintainFm.selectedService, maintainFm.nearestLabel, 1);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if (!maintainFm.isRefreshing)
            maintainFm.isRefreshing = true;
        // Incremented before use, so the offset is (pageIndex - 1) * 10. Example: after a filter
        // choice sets pageIndex to 1, the first load-more raises it to 2 and asks for offset 10,
        // the eleventh to twentieth merchants.
        maintainFm.pageIndex++;
        switch (maintainFm.filterMode) {
            case MaintainCarFm.FILTER_AREA:
                maintainFm.loadFilteredMerchants((maintainFm.pageIndex - 1) * 10, 10, maintainFm.selectedArea, maintainFm.selectedService, maintainFm.nearestLabel, 2);
                break;
            case MaintainCarFm.FILTER_SERVICE:
                maintainFm.loadFilteredMerchants((maintainFm.pageIndex - 1) * 10, 10, maintainFm.selectedArea, maintainFm.selectedService, maintainFm.nearestLabel, 2);
                break;
            case MaintainCarFm.FILTER_CATEGORY:
                maintainFm.loadFilteredMerchants((maintainFm.pageIndex - 1) * 10, 10, maintainFm.selectedArea, maintainFm.selectedService, maintainFm.nearestLabel, 2);
                break;
            case MaintainCarFm.DEFAULT_FILTER_MODE:
            case 6:
                if (maintainFm.location != null)
                    maintainFm.loadNearbyMerchants((maintainFm.pageIndex - 1) * 10, 10, maintainFm.location, 2);
                else
                    ToastUtils.showShort(maintainFm.getContext(), "定位失败无法获取最新信息");
                break;
            case 5:
                maintainFm.loadFilteredMerchants((maintainFm.pageIndex - 1) * 10, 10, maintainFm.selectedArea, maintainFm.selectedService, maintainFm.nearestLabel, 2);
                break;
        }
    }

}
