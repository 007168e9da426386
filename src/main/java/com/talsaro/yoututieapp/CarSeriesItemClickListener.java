/*
 * Returns the tapped car series from the search screen to its caller, then closes the screen. The
 * result intent carries the series' car and a label joining the car and series names, under result
 * code 519.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talsaro.yoututieapp.model.bmob.bean.Car;
import com.talsaro.yoututieapp.model.bmob.bean.CarSeries;

class CarSeriesItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;


    CarSeriesItemClickListener(SearchActivity activity) {this.activity = activity;}


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
    {
        // The adapter must hold CarSeries items, or this cast fails.
        CarSeries series = (CarSeries) adapterView.getAdapter().getItem(position);
        Car car = series.getCar();
        // For example, car "A4" with series "Sport" gives "A4 Sport".
        String text = car.getName() + " " + series.getName();
        Intent intent = new Intent();
        intent.putExtra("key_bean", car);
        intent.putExtra("key_text", text);
        activity.setResult(519, intent);
        activity.closeActivity();
    }
}
