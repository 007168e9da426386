/*
 * Runs MaintainCarFm inside the Host activity and checks how it shows nearby merchants, both as
 * map markers and in the pull-to-refresh list. It also covers paging, the filters and search
 * results. Most tests call start() first, because the helpers read the host and fm fields it sets.
 * Some tests rewrite the local store's JSON files before starting, so the fragment loads that
 * data. The row helpers skip the refresh header at adapter index 0 and the footer at the end.
 * search() answers the search screen by handing result code 512 and key_text back to the host.
 */
package com.talsaro.yoututieapp.fragment;

import static com.talsaro.yoututieapp.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.bmob.v3.LocalStore;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.google.gson.Gson;
import com.talsaro.yoututieapp.MerchantDetailActivity;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.SearchActivity;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.LocationHelper;
import com.talsaro.yoututieapp.model.advert.AreaQuery;
import com.talsaro.yoututieapp.model.advert.ServiceFetcher;
import com.talsaro.yoututieapp.model.bmob.bean.Area;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.ServiceInfo;
import com.talsaro.yoututieapp.model.cache.AreaCache;
import com.talsaro.yoututieapp.model.cache.CacheManager;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The car-maintenance tab: nearby merchants on the map and in the list, filters, search. */
@RunWith(RobolectricTestRunner.class)
public class MaintainCarFmTest {
    /**
     * Set by start(), or directly in the timeout test; every helper dereferences them, so they
     * must be set first.
     */
    private Host host;
    private MaintainCarFm fm;

    /** The tab in a plain host screen, as the main screen shows it. */
    public static class Host extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A bare frame with a generated id gives addFragment a container to attach the tab to.
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            setContentView(container);
            addFragment(new MaintainCarFm(), container.getId(), false);
        }
    }

    @Test
    public void nearbyMerchantsComeInDistanceOrderOnTheMapAndInTheList() {
        start();
        assertEquals("广州", text(host.findViewById(R.id.id_title_left)));
        assertEquals("广州市天河区", text(host.findViewById(R.id.id_my_position)));
        // The own-position marker comes first, then the merchants nearest first.
        assertEquals(Arrays.asList("我的位置", "天河洗车店", "珠江汽车美容", "海珠快修"), markerTitles());
        assertEquals(23.12, map().getCameraBounds().southwest.latitude, 1e-9);

        click(R.id.id_title_right); // to the list
        assertEquals(View.GONE, host.findViewById(R.id.id_map_mode_container).getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.id_list_mode_container).getVisibility());
        // Three rows: the same merchants as the map markers, without my position.
        assertEquals(3, rowCount());
        View first = row(0);
        assertEquals("天河洗车店", text(first.findViewById(R.id.id_merchant_name)));
        assertEquals("广州市天河区天河路100号", text(first.findViewById(R.id.id_merchant_address)));
        assertEquals("综合门店", text(first.findViewById(R.id.id_merchant_type)));
        // Near distances show in metres, as here; the third row shows "2 km".
        assertEquals("262 m", text(first.findViewById(R.id.id_distance)));
        assertEquals("洗车闲时", text(first.findViewById(R.id.id_xiche_status)));
        assertEquals(5f, ((RatingBar) first.findViewById(R.id.id_merchant_grade)).getRating(), 0);
        assertEquals("洗车忙时", text(row(1).findViewById(R.id.id_xiche_status)));
        assertEquals("2 km", text(row(2).findViewById(R.id.id_distance)));
        // The third merchant has no wash status, so the view is gone rather than blank.
        assertEquals(View.GONE, row(2).findViewById(R.id.id_xiche_status).getVisibility());
        assertEquals("没有更多了", footer()); // a short first page

        first.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("天河洗车店", ((Merchant) detail.getSerializableExtra("key_bean")).getName());
    }

    @Test
    public void noMerchantNearbyIsTold() throws Exception {
        // An empty merchant array in the local store makes the nearby query find nothing.
        Files.writeString(new File(LocalStore.dir(RuntimeEnvironment.getApplication()), "Merchant.json").toPath(), "[]");
        start();
        assertEquals("当前位置没有附近的门店", ShadowToast.getTextOfLatestToast());
        assertTrue(map().getMarkers().isEmpty());
    }

    @Test
    @Config(instrumentedPackages = "com.talsaro.yoututieapp.model") // a sandbox of its own: the app's
    // classes load afresh, so LocationHelper holds no fix from an earlier test, as at a first start
    public void aLocationTimeoutIsToldAndRefreshingThenNeedsALocation() {
        // Only create and start, so the location can be stopped before resume asks for a fix.
        ActivityController<Host> screen = Robolectric.buildActivity(Host.class).create().start();
        host = screen.get();
        LocationHelper helper = LocationHelper.getInstance(host);
        helper.stopLocation(); // the device gives no fix
        screen.resume().visible();
        // Twelve seconds lets the location timeout fire. It toasts both messages and hides the
        // loading dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals("定位超时 定位已取消", ShadowToast.getTextOfLatestToast());
        fm = (MaintainCarFm) host.currentFragment;
        assertFalse(fm.loadingDialog.isShowing());
        assertTrue(map().getMarkers().isEmpty());

        click(R.id.id_title_right);
        // With no fix, refreshing the list only toasts that location failed.
        list().refresh();
        assertEquals("定位失败无法获取最新信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingRefreshesAndReachingTheBottomLoadsTheNextPageUntilAShortOne() {
        // Nine more merchants at latitudes 23.20 to 23.28 sort after the three nearby ones.
        // Together they exceed one page.
        for (int i = 0; i < 9; i++) { // twelve merchants in all
            Merchant far = new Gson().fromJson("{name:'远店" + i + "',star:0.5,serviceInfo:[],location:{latitude:"
                    + (23.2 + i / 100.0) + ",longitude:113.4},type:{objectId:'typeQuick'}}", Merchant.class);
            far.save(RuntimeEnvironment.getApplication(), new SaveListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
        start();
        click(R.id.id_title_right);
        // The first page holds ten of the twelve rows, and the footer offers more.
        assertEquals(10, rowCount());
        assertEquals("加载更多", footer());

        // Scrolls half a list height at a time until the last item is visible, at most 20 times.
        // Reaching the bottom loads the next page.
        for (int i = 0; i < 20 && list().getLastVisiblePosition() < list().getCount() - 1; i++) {
            list().scrollListBy(list().getHeight() / 2); // to the bottom
        }
        idle();
        // The second page adds the last two, ending with the farthest, 远店8. Being short, it
        // switches the footer to no more.
        assertEquals(12, rowCount());
        assertEquals("远店8", text(row(11).findViewById(R.id.id_merchant_name)));
        assertEquals("没有更多了", footer());

        // Refreshing reloads only the first page, so the list drops back to ten rows starting from
        // the nearest.
        list().refresh();
        idle();
        assertEquals(10, rowCount());
        assertEquals("天河洗车店", text(row(0).findViewById(R.id.id_merchant_name)));
    }

    @Test
    public void filtersNarrowByAreaAndServiceAndSortByRating() {
        // The area and service caches are filled before start, so the filter popups have options
        // to pick.
        fillCaches();
        start();
        click(R.id.id_title_right);
        pick(R.id.id_filter_area, "海珠区");
        assertEquals(Arrays.asList("海珠快修"), rowNames());
        assertEquals("海珠区", text(host.findViewById(R.id.id_area_name)));
        // Picking an option also closes the popup.
        assertFalse(fm.filterPopup.isShowing());

        pick(R.id.id_filter_area, "全部区域");
        assertEquals(Arrays.asList("天河洗车店", "珠江汽车美容", "海珠快修"), rowNames());
        pick(R.id.id_filter_service, "美容");
        assertEquals(Arrays.asList("珠江汽车美容"), rowNames());
        pick(R.id.id_filter_service, "全部服务");
        pick(R.id.id_filter_filter, "评价最好的");
        // Sorting by rating reorders all three rows instead of filtering them.
        assertEquals(Arrays.asList("天河洗车店", "海珠快修", "珠江汽车美容"), rowNames());
        assertEquals("评价最好的", text(host.findViewById(R.id.id_filter_name)));
    }

    @Test
    public void searchFromTheTitleBoxMatchesServiceOrMerchantName() throws Exception {
        start();
        click(R.id.id_title_secrch_box_layout);
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), opened.intent.getComponent().getClassName());

        search("美容"); // the map is shown: only its markers change
        assertEquals(Arrays.asList("我的位置", "珠江汽车美容"), markerTitles());
        assertEquals(1, ((ViewPager) host.findViewById(R.id.id_about_viewpager)).getAdapter().getCount());
        assertEquals(3, rowCount());
        assertEquals(4, CacheManager.getInstance().getServices().size()); // fetched once, then cached

        click(R.id.id_title_right); // in the list, the results replace it
        search("海珠");
        assertEquals(Arrays.asList("海珠快修"), rowNames());
        search("洗衣");
        // A key matching neither a service nor a name toasts that nothing was found.
        assertEquals("没有任何信息", ShadowToast.getTextOfLatestToast());

        CacheManager.getInstance().saveServices(new ArrayList<>()); // no services anywhere: names still match
        Files.writeString(new File(LocalStore.dir(host), "ServiceInfo.json").toPath(), "[]");
        search("珠江");
        assertEquals(Arrays.asList("珠江汽车美容"), rowNames());
    }

    @Test
    public void markersOpenTheirCardsWhichCallNavigateAndOpenTheDetail() {
        start();
        // Index 3 is the third merchant, because index 0 is my position. Tapping it returns false
        // and moves the card pager to page 2.
        Marker third = map().getMarkers().get(3);
        assertFalse(fm.onMarkerClick(third)); // what the map does on a tap
        ViewPager pager = host.findViewById(R.id.id_about_viewpager);
        assertEquals(2, pager.getCurrentItem());
        View card = card(pager, "3.海珠快修");
        card.findViewById(R.id.id_btn_call_merchant).performClick();
        // The call button dials the merchant's number. The GPS button opens a geo URI at its
        // coordinates.
        assertEquals("tel:020-38000003", shadowOf(host).getNextStartedActivity().getDataString());
        card.findViewById(R.id.id_btn_gps).performClick();
        assertEquals("geo:23.12,113.39?q=23.12,113.39", shadowOf(host).getNextStartedActivity().getDataString());
        card.findViewById(R.id.id_main_ll).performClick();
        assertEquals("海珠快修", ((Merchant) shadowOf(host).getNextStartedActivity().getSerializableExtra("key_bean")).getName());

        click(R.id.id_title_left);
        // The city title only toasts that the feature is not open.
        assertEquals("功能未开放，敬请期待..", ShadowToast.getTextOfLatestToast());
        click(R.id.id_my_position_ll);
        // My-position moves the camera back to the own fix.
        assertEquals(23.135, map().getCameraBounds().northeast.latitude, 1e-9);
        click(R.id.id_title_right);
        click(R.id.id_title_right); // back to the map
        assertEquals(View.VISIBLE, host.findViewById(R.id.id_map_mode_container).getVisibility());
        assertEquals(R.drawable.icon_list_mode, shadowOf(((android.widget.ImageView) host.findViewById(R.id.id_title_right))
                .getDrawable()).getCreatedFromResId());
    }

    /**
     * Builds the host through setup, idles so the first load finishes, then keeps the fragment the
     * host reports as current.
     */
    private void start() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        idle();
        fm = (MaintainCarFm) host.currentFragment;
    }

    /**
     * Opens the search box, then hands result code 512 with the key back to the host, as the
     * search screen would.
     */
    private void search(String key) {
        click(R.id.id_title_secrch_box_layout);
        ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(opened.intent, 512, new Intent().putExtra("key_text", key));
        idle();
    }

    /**
     * Opens a filter popup and clicks every option whose text equals option, passing a null view
     * with position and id both i.
     */
    private void pick(int filter, String option) {
        click(filter);
        ListView options = fm.filterPopup.getContentView().findViewById(R.id.id_select_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (option.equals(text(options.getAdapter().getView(i, null, options)))) {
                options.performItemClick(null, i, i);
            }
        }
        idle();
    }

    /**
     * Runs both queries, saving each result into its cache from the listener. Idling lets both
     * callbacks run.
     */
    private void fillCaches() {
        new AreaQuery().queryByKey("广州", new FindListener<Area>() {
            @Override
            public void onSuccess(List<Area> list) {
                AreaCache.getInstance().saveAreas(list);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        new ServiceFetcher().query(new FindListener<ServiceInfo>() {
            @Override
            public void onSuccess(List<ServiceInfo> list) {
                CacheManager.getInstance().saveServices(list);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        idle();
    }

    /**
     * Looks only among the pager's child views, so only pages the pager has created can be found.
     */
    private View card(ViewPager pager, String name) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (name.equals(text(pager.getChildAt(i).findViewById(R.id.id_merchant_name)))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + name);
    }

    private AMap map() {
        return ((MapView) host.findViewById(R.id.id_mapview)).getMap();
    }

    private List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map().getMarkers()) {
            titles.add(marker.getTitle());
        }
        return titles;
    }

    private PulltoRefreshListView list() {
        return fm.merchantListView;
    }

    private int rowCount() {
        return list().getCount() - 2; // the refresh header and the load-more footer
    }

    /**
     * Adapter index 0 is the refresh header, so row i sits at index i + 1.
     */
    private View row(int index) {
        return list().getAdapter().getView(index + 1, null, list());
    }

    private List<String> rowNames() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rowCount(); i++) {
            names.add(text(row(i).findViewById(R.id.id_merchant_name)));
        }
        return names;
    }

    /**
     * The last adapter item is the load-more footer.
     */
    private String footer() {
        return text(list().getAdapter().getView(list().getCount() - 1, null, list()));
    }

    /**
     * performClick returns false when no click listener is set, so this fails on a dead view.
     */
    private void click(int id) {
        assertTrue(host.findViewById(id).performClick());
        idle();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
