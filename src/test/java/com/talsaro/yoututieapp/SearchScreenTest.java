/*
 * Drives SearchActivity through a series of search sessions; each open() builds a new activity.
 * History written by one search is read by the next through SearchRecordManager. The test rejects
 * an empty search, then searches, reuses the history and clears it, checking each time that the
 * screen finishes with result code 512 and the text under key_text.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.talsaro.yoututieapp.model.dao.SearchRecordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching services, with their history; a car search runs in CarSelectTest. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    @Test
    public void aServiceSearchReturnsTheTextAndItsHistoryCanBeReusedAndCleared() {
        SearchActivity search = open();
        // With no history yet, the history list is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.id_list_search_record).getVisibility());
        search.findViewById(R.id.id_search).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(search, R.id.id_search_box, "洗车");
        search.findViewById(R.id.id_search).performClick();
        assertReturned(search, 512, "洗车");

        SearchActivity again = open();
        ListView history = again.findViewById(R.id.id_list_search_record);
        assertEquals(View.VISIBLE, history.getVisibility());
        // After a single search the history adapter holds two items.
        assertEquals(2, history.getAdapter().getCount());
        // Both items are tapped before the result is checked, so only the result set last is
        // compared.
        history.performItemClick(row(history, 1), 1, 1);
        history.performItemClick(row(history, 0), 0, 0);
        assertReturned(again, 512, "洗车");

        SearchActivity clearing = open();
        history = clearing.findViewById(R.id.id_list_search_record);
        // The clear control is inside item 1's view. Clearing here hides the list and empties the
        // merchant records.
        row(history, 1).findViewById(R.id.id_clear_record).performClick();
        Screens.idle();
        assertEquals(View.GONE, history.getVisibility());
        assertTrue(SearchRecordManager.getInstance().getRecords("merchant").isEmpty());
    }

    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class, Screens.intent(SearchActivity.class)).setup().get();
    }

    /**
     * Builds a fresh item view from the adapter instead of a laid-out child, so it works before
     * any layout pass.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Reads the result code and Intent that the activity set before finishing, from its shadow.
     */
    private static void assertReturned(SearchActivity search, int code, String text) {
        assertEquals(code, shadowOf(search).getResultCode());
        assertEquals(text, shadowOf(search).getResultIntent().getStringExtra("key_text"));
        assertTrue(search.isFinishing());
    }
}
