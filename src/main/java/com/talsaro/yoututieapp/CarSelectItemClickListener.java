/*
 * Returns a tapped car series to the caller of CarSelectActivity as a brand-plus-series label with
 * the selected car, then closes the activity.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talsaro.yoututieapp.adapter.CarSeriesAdapter;

class CarSelectItemClickListener implements AdapterView.OnItemClickListener {

    final CarSelectActivity activity;
    final CarSeriesAdapter adapter;

    CarSelectItemClickListener(CarSelectActivity activity, CarSeriesAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        activity.maskView.setVisibility(View.GONE);
        String series = adapter.getItem(position).getName();
        String name = activity.selectedBrand + " " + series;

        Intent intent = new Intent();
        intent.putExtra("key_text", name);
        intent.putExtra("key_bean", activity.selectedCar);
        // Result code 519 is what UserInfoActivity checks, together with request code 263, before
        // it reads key_text and key_bean.
        activity.setResult(519, intent);
        activity.closeActivity();
    }
}
