package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.AccountScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.Car;
import com.talsaro.yoututieapp.model.bmob.bean.CarSeries;
import com.talsaro.yoututieapp.model.dao.CarSeriesDao;
import com.talsaro.yoututieapp.model.dao.SearchRecordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Searching services and car series, with the history of each kind. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @Test
    public void aServiceSearchReturnsTheTextAndItsHistoryCanBeReusedAndCleared() {
        SearchActivity search = open(null);
        assertEquals(View.GONE, search.findViewById(R.id.id_list_search_record).getVisibility());
        search.findViewById(R.id.id_search).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(search, R.id.id_search_box, "洗车");
        search.findViewById(R.id.id_search).performClick();
        assertReturned(search, 512, "洗车");

        SearchActivity again = open(null);
        ListView history = again.findViewById(R.id.id_list_search_record);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(2, history.getAdapter().getCount());
        history.performItemClick(row(history, 1), 1, 1);
        history.performItemClick(row(history, 0), 0, 0);
        assertReturned(again, 512, "洗车");

        SearchActivity clearing = open(null);
        history = clearing.findViewById(R.id.id_list_search_record);
        row(history, 1).findViewById(R.id.id_clear_record).performClick();
        Screens.idle();
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(SearchRecordManager.getInstance().getRecords("merchant").isEmpty());
    }

    @Test
    public void aCarSearchListsMatchingSeriesAndReturnsTheCar() {
        new BmobQuery<CarSeries>().include("car").findObjects(com.talsaro.yoututieapp.app.App.getInstance(),
                new FindListener<CarSeries>() {
                    @Override
                    public void onSuccess(List<CarSeries> list) {
                        CarSeriesDao.getInstance().saveSeries(list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
        Screens.idle();
        SearchActivity search = open(2);
        assertEquals("搜索车型", ((EditText) search.findViewById(R.id.id_search_box)).getHint().toString());
        type(search, R.id.id_search_box, "朗逸");
        search.findViewById(R.id.id_search).performClick();
        ListView found = search.findViewById(R.id.id_info_show);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(row(found, 0), 0, 0);
        Intent result = assertReturned(search, 519, "大众 朗逸");
        assertEquals("大众", ((Car) result.getSerializableExtra("key_bean")).getName());

        ListView history = open(2).findViewById(R.id.id_list_search_record);
        assertEquals(" 朗逸", ((TextView) row(history, 0).findViewById(R.id.id_text)).getText().toString());
        assertTrue(SearchRecordManager.getInstance().getRecords("merchant").isEmpty());
    }

    private static SearchActivity open(Integer action) {
        Intent intent = Screens.intent(SearchActivity.class);
        if (action != null) {
            intent.putExtra("key_action", action);
        }
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static Intent assertReturned(SearchActivity search, int code, String text) {
        assertEquals(code, shadowOf(search).getResultCode());
        assertEquals(text, shadowOf(search).getResultIntent().getStringExtra("key_text"));
        assertTrue(search.isFinishing());
        return shadowOf(search).getResultIntent();
    }
}
