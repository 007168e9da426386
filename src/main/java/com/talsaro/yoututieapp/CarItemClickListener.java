/*
 * When a brand row is tapped, records that car and its name as the current selection, then shows
 * the series that seriesStore holds under that brand name.
 */
package com.talsaro.yoututieapp;

import android.view.View;
import android.widget.AdapterView;

class CarItemClickListener implements AdapterView.OnItemClickListener {

    final CarSelectActivity activity;

    CarItemClickListener(CarSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selectedCar = activity.carAdapter.getItem(position);
        activity.selectedBrand = activity.selectedCar.getName();
        activity.showCarSeries(activity.seriesStore.queryByBrand(activity.carAdapter.getItem(position).getName()));
    }
}
