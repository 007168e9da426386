/*
 * Covers the car brand picker: brands are kept in the local CarDao store, rows show letter
 * headers, the side bar jumps to a letter, a series panel opens, and the chosen series is
 * returned. open() builds the activity and idles so the brand fetch lands. assertPicked checks the
 * contract both CarSelectActivity and SearchActivity keep for a pick: result code 519, the "brand
 * series" text in key_text, the Car bean in key_bean, and the screen finishing. The search test
 * also checks that the picker accepts a search result passed back to it and that car searches are
 * recorded apart from merchant searches.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.idle;
import static com.talsaro.yoututieapp.Screens.table;
import static com.talsaro.yoututieapp.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talsaro.yoututieapp.model.bmob.bean.Car;
import com.talsaro.yoututieapp.model.dao.CarDao;
import com.talsaro.yoututieapp.model.dao.SearchRecordManager;
import com.talsaro.yoututieapp.view.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Choosing my car: brands kept locally, letter headers and the side bar, the series panel, the pick, the search. */
@RunWith(RobolectricTestRunner.class)
public class CarSelectTest {

    private static CarSelectActivity open() {
        CarSelectActivity activity = Robolectric.buildActivity(CarSelectActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void assertPicked(Activity activity, String text, String carId) {
        ShadowActivity shadow = shadowOf(activity);
        // 519 is the result code both screens use for a picked car, and it is what the picker
        // checks when a search result comes back.
        assertEquals(519, shadow.getResultCode());
        assertEquals(text, shadow.getResultIntent().getStringExtra("key_text"));
        assertEquals(carId, ((Car) shadow.getResultIntent().getSerializableExtra("key_bean")).getObjectId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void brandsAreFetchedOnceSortedAndOpenTheirSeries() {
        CarSelectActivity first = open();
        // After the first visit the local store holds the two brands that were fetched.
        assertEquals(2, CarDao.getInstance().getAll().size());
        ListView firstList = first.findViewById(R.id.id_list);
        firstList.getAdapter().getView(1, null, firstList).findViewById(R.id.id_car_name).performClick();
        ListView firstSeries = first.findViewById(R.id.id_child_list);
        assertEquals("series on the first visit too", "朗逸",
                text(firstSeries.getAdapter().getView(0, null, firstSeries), R.id.id_name));
        // Replaces the remote Car table with three brands, listed out of letter order.
        table("Car", "[{\"objectId\":\"carVW\",\"name\":\"大众\",\"letter\":\"D\"},{\"objectId\":\"carToyota\","
                + "\"name\":\"丰田\",\"letter\":\"F\"},{\"objectId\":\"carBMW\",\"name\":\"宝马\",\"letter\":\"B\"}]");

        CarSelectActivity select = open();
        ListView list = select.findViewById(R.id.id_list);
        // The second visit lists three rows sorted by letter, B then D then F, so VW sits at 1 and
        // Toyota at 2, each with its letter header.
        assertEquals(3, list.getAdapter().getCount());
        View vw = list.getAdapter().getView(1, null, list);
        View toyota = list.getAdapter().getView(2, null, list);
        assertEquals("D 大众 F 丰田", text(vw, R.id.id_letter) + " " + text(vw, R.id.id_car_name) + " "
                + text(toyota, R.id.id_letter) + " " + text(toyota, R.id.id_car_name));

        SideBar bar = select.findViewById(R.id.id_sideBar);
        // The bar splits its height into 26 letter slots. 5.5/26 of the height is the middle of
        // the sixth slot, F.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 5.5f / 26, 0));
        assertEquals("丰田", ((Car) list.getSelectedItem()).getName()); // the letter F, past the header

        vw.findViewById(R.id.id_car_name).performClick();
        ListView series = select.findViewById(R.id.id_child_list);
        // Picking a brand shows the mask and fills the series list with that brand's series.
        assertEquals(View.VISIBLE, select.findViewById(R.id.id_mask).getVisibility());
        assertEquals("朗逸", text(series.getAdapter().getView(0, null, series), R.id.id_name));

        // The Toyota control reloads the series panel. Picking its first series returns the brand
        // and series name, joined by a space.
        select.findViewById(R.id.id_car_fengtian).performClick();
        View corolla = series.getAdapter().getView(0, null, series);
        series.performItemClick(corolla, 0, 0);
        assertPicked(select, "丰田 卡罗拉", "carToyota");
    }

    @Test
    public void searchInCarModeFindsASeries() {
        // The picker is opened twice, so the screen under test starts with brands that were
        // already fetched once.
        open();
        CarSelectActivity select = open();
        select.findViewById(R.id.ll_right_layout).performClick();
        Intent search = shadowOf(select).getNextStartedActivityForResult().intent;
        // key_action 2 puts the search screen in car mode, so it searches series and not
        // merchants.
        assertEquals(2, search.getIntExtra("key_action", 0));

        SearchActivity searchActivity = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((EditText) searchActivity.findViewById(R.id.id_search_box)).setText("卡罗");
        searchActivity.findViewById(R.id.id_search).performClick();
        ListView found = searchActivity.findViewById(R.id.id_info_show);
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        assertPicked(searchActivity, "丰田 卡罗拉", "carToyota");

        // The search result is passed back with code 519, and the picker returns the same pick and
        // finishes.
        shadowOf(select).receiveResult(search, 519, shadowOf(searchActivity).getResultIntent());
        assertPicked(select, "丰田 卡罗拉", "carToyota");
        // Only the car query was saved to the search history, under the car category.
        assertEquals(1, SearchRecordManager.getInstance().getRecords("car").size());
        assertTrue(SearchRecordManager.getInstance().getRecords("merchant").isEmpty());

        ((EditText) searchActivity.findViewById(R.id.id_search_box)).setText("无此车型");
        searchActivity.findViewById(R.id.id_search).performClick();
        assertEquals(0, found.getCount()); // the list is told that the earlier rows went
    }
}
