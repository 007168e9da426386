/*
 * Shows nearby merchants as a pull-to-refresh list and as numbered map markers with a swipeable
 * merchant pager, plus area, service and category filter popups, keyword search and a toggle
 * between the list and map containers. onCreate builds the filter option lists, repositories,
 * popup and animations; initData finds the views, prepares the map and calls requestLocation,
 * which either starts a nearby query for a cached location or asks the location helper for one.
 * Each query gets a listener built with this fragment and a loadType. showMerchantList replaces
 * the shown list when loadType is 1 and appends otherwise, and refreshMapMarkers redraws markers,
 * pager and camera. Marker text n and pager item n-1 refer to the same merchant, which is how
 * marker clicks move the pager.
 */
package com.talsaro.yoututieapp.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobGeoPoint;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.SearchActivity;
import com.talsaro.yoututieapp.adapter.FilterItemAdapter;
import com.talsaro.yoututieapp.adapter.MerchantListAdapter;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.AbstractPagerAdapter;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.framework.BaseFragment;
import com.talsaro.yoututieapp.model.FindRequest;
import com.talsaro.yoututieapp.model.KeyQueryModel;
import com.talsaro.yoututieapp.model.LocationHelper;
import com.talsaro.yoututieapp.model.ServiceModel;
import com.talsaro.yoututieapp.model.cache.AreaCache;
import com.talsaro.yoututieapp.model.cache.CacheManager;
import com.talsaro.yoututieapp.model.advert.AreaQuery;
import com.talsaro.yoututieapp.model.advert.MerchantRepository;
import com.talsaro.yoututieapp.model.advert.ServiceFetcher;
import com.talsaro.yoututieapp.model.bmob.bean.Area;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.ServiceInfo;
import com.talsaro.yoututieapp.util.FilterOptionsProvider;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.util.ValidationUtils;
import com.talsaro.yoututieapp.util.ViewUtils;
import com.talsaro.yoututieapp.view.MultiStateView;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;
import com.talsaro.yoututieapp.view.SelectItemPopup;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养页面
 *
 */
public class MaintainCarFm extends BaseFragment implements View.OnClickListener,
        AMap.OnInfoWindowClickListener, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener {

    private static final String TAG = "MaintainCarFm";

    /**
     * Initial value of filterMode; it is a different number from every FILTER_* constant below.
     */
    public static final int DEFAULT_FILTER_MODE = 4;


    public static final int FILTER_AREA = 1;
    public static final int FILTER_SERVICE = 2;
    public static final int FILTER_CATEGORY = 3;
    public static final int FILTER_SORT = 5;
    public static final int FILTER_DISTANCE = 6;

    /**
     * Its state 0 holds the refreshable list and state 2 the empty view, as registered in
     * initData; the code switches between only these two.
     */
    private MultiStateView multiStateView;

    private LinearLayout myPositionLayout/**我的位置*/, filterContainer/**过滤器容器*/, viewPagerContainer;

    /**门店的viewpager*/
    ViewPager viewPager;

    /**地图*/
    private MapView mapView;
    private AMap aMap;
    private ImageView selectAreaIcon, selectServiceIcon, selectFilterIcon,
            titleRightButton;
    TextView areaNameText, serviceNameText, filterNameText;

    private LinearLayout filterLayout, filterAreaLayout, filterServiceLayout;

    FilterItemAdapter filterAdapter;

    PulltoRefreshListView merchantListView;
    private TextView myPositionText, titleLeftText;
    private PercentLinearLayout listModeContainer;
    private PercentRelativeLayout mapModeContainer;
    private MerchantListAdapter merchantAdapter;

    private LocationHelper locationHelper;
    AMapLocation location;

    /**
     * Filter popup contents. Area and service lists start with a synthetic "all" entry at index 0,
     * followed by cached entries.
     */
    private List<BmobObject> areaOptions = new ArrayList<BmobObject>();
    private List<BmobObject> serviceOptions = new ArrayList<BmobObject>();
    private List<BmobObject> categoryOptions = new ArrayList<BmobObject>();

    /**
     * Runs the nearby, filtered and keyword merchant queries; each result comes back through a
     * listener holding this fragment.
     */
    private ServiceModel<Merchant> merchantRepository;
    private KeyQueryModel<Area> areaRepository;
    private FindRequest<ServiceInfo> serviceRepository;
    private boolean isLoading;

    private AreaCache areaCache;
    private CacheManager serviceCache;

    /**弹出框*/
    SelectItemPopup filterPopup;
    Area selectedArea;
    ServiceInfo selectedService;

    /**当前位置*/
    LatLng myLatLng = new LatLng(23.130488, 113.368499);
    /**
     * True at start; the title-right button flips it and swaps which of the list and map
     * containers is visible.
     */
    boolean isListMode = true;

    /**门店列表*/
    private List<Merchant> merchants = new ArrayList<Merchant>();
    /** 当前过滤的门店列表. */
    List<Merchant> nearbyMerchants = new ArrayList<Merchant>();
    private Animation showListAnim, hideMapAnim, showMapAnim, hideListAnim;

    /**当前点击的地图标记*/
    private Marker selectedMarker;
    /** 当前页索引. */
    int pageIndex = 1;
    int filterMode = DEFAULT_FILTER_MODE;
    /** 是否正刷新列表. */
    boolean isRefreshing;
    /** 空试图. */
    View emptyView;
    /**默认的距离最近*/
    String nearestLabel = "距离最近的";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Caches are read here, before any view exists, so the filter options are ready by the
        // time a filter is tapped.
        super.onCreate(savedInstanceState);

        areaCache = AreaCache.getInstance();
        serviceCache = CacheManager.getInstance();
        merchantRepository = new MerchantRepository();

        //定位服务
        locationHelper = LocationHelper.getInstance(getActivity());

        // Areas are taken from the cache for a single fixed city name, so the area filter never
        // offers other cities.
        List<Area> areas = areaCache.getAreas("广州");
        List<ServiceInfo> services = serviceCache.getServices();

        // An unsaved Area with only a name is the "all areas" choice at index 0; the service list
        // below gets the same kind of placeholder.
        Area all = new Area();
        all.setName("全部区域");
        areaOptions.add(all);
        areaOptions.addAll(areas);

        categoryOptions.addAll(FilterOptionsProvider.getOptions());

        ServiceInfo allSerivce = new ServiceInfo();
        allSerivce.setName("全部服务");
        serviceOptions.add(allSerivce);
        serviceOptions.addAll(services);


        areaRepository = new AreaQuery();
        serviceRepository = new ServiceFetcher();

        //过滤适配器
        filterAdapter = new FilterItemAdapter(getActivity());
        //弹出筛选框
        filterPopup = new SelectItemPopup(getActivity(), filterAdapter);

        // Animations are loaded once here and reused on every list/map toggle in onClick.
        showListAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_in);
        hideMapAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_out);
        showMapAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_in);
        hideListAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_out);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //显示普通状态
        showStateViews(null, false, false, false, R.layout.fragment_maintain_car);

        multiStateView = findView(R.id.id_multistateview);
        // Slot 0 gets the refresh list and slot 2 the empty view; showMerchantList and
        // loadFilteredMerchants switch between these two numbers.
        multiStateView.setViewForState(R.layout.include_refresh_list,  0, true);
        multiStateView.setViewForState(R.layout.empty_view, 2);

        areaNameText = findView(R.id.id_area_name);
        serviceNameText = findView(R.id.id_service_name);
        filterNameText = findView(R.id.id_filter_name);

        myPositionLayout = findView(R.id.id_my_position_ll);
        filterContainer = findView(R.id.id_filter_container);

        filterAreaLayout = findView(R.id.id_filter_area);
        filterLayout = findView(R.id.id_filter_filter);
        filterServiceLayout = findView(R.id.id_filter_service);

        merchantListView = findView(R.id.id_list);

        listModeContainer = findView(R.id.id_list_mode_container);
        mapModeContainer = findView(R.id.id_map_mode_container);

        mapView = findView(R.id.id_mapview);
        // Reuses an existing AMap if initData runs again on the same instance, instead of fetching
        // a new map object.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);// 地图模式
        // The MapView must receive onCreate with the saved state before it draws; the lifecycle
        // overrides below forward the remaining calls.
        mapView.onCreate(savedInstanceState);

        myPositionText = findView(R.id.id_my_position);
        titleLeftText = findView(R.id.id_title_left);
        titleRightButton = findView(R.id.id_title_right);

        /**大头针下面的viewpager*/
        viewPager = findView(R.id.id_about_viewpager);
        viewPagerContainer = findView(R.id.id_about_viewpager_container);
        selectAreaIcon = findView(R.id.id_icon_select_area);
        selectServiceIcon = findView(R.id.id_icon_select_service);
        selectFilterIcon = findView(R.id.id_icon_select_filter);

        TextView emptyText = findView(R.id.id_empty_text);
        emptyText.setText("没有对应的门店哦~");

        viewPager.addOnPageChangeListener(new PageChangeListener());

        // The adapter gets the merchants field itself, so notifyDataSetChanged after changing that
        // list is enough to refresh rows.
        merchantAdapter = new MerchantListAdapter(getActivity(), merchants);
        merchantListView.setAdapter(merchantAdapter);

        // Runs last, because its callbacks use the list, pager and map set up above.
        requestLocation();
    }

    final void updateMyPosition() {
        // Does nothing until a location exists, so the title and position text keep their layout
        // values while a location request is pending.
        if (location != null) {
            titleLeftText.setText(location.h());
            myPositionText.setText(location.l());
        }
    }

    private void requestLocation() {
        // Tries the location cached on the application object first, so returning to this screen
        // does not always wait for a new fix.
        location = App.getInstance().getLastLocation();
        if ( location== null) {
            showLoading(true);
            // No location yet: a loading state is shown and the query is left to the listener,
            // which receives this fragment.
            locationHelper.requestLocation(new MaintainCarLocationListener(this));
        } else {
            updateMyPosition();
            // Replaces the fallback centre, so markers and camera bounds are built around the real
            // position.
            myLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            // Checked so that the loading indicator is not shown a second time while it is already
            // up.
            if (!loadingDialog.isShowing()) {
                showLoading(true);
            }
            // Page index 0 and 10 items; loadType 1 makes the result replace the list.
            loadNearbyMerchants(0, 10, location, 1);
        }
    }

    /**
     * Takes an AMapLocation rather than a LatLng and converts it directly; the location must be
     * non-null.
     */
    final void loadNearbyMerchants(int pageIndex, int count, AMapLocation location, int loadType) {
        merchantRepository.queryNearby(pageIndex, count,
                new BmobGeoPoint(location.getLongitude(), location.getLatitude()),
                new MerchantSearchListener(this, loadType));
    }

    private void showMerchantPager(List<Merchant> merchants) {
        // Leaves the previous pager adapter in place when the list is empty or null, so the pager
        // is not reset to nothing.
        if (ValidationUtils.isNotEmpty(merchants)) {
            AbstractPagerAdapter adapter = new MerchantPagerAdapter(this,
                    merchants.size(), merchants);
            // Paging stops at both ends, so pager position i always matches the marker numbered
            // i+1.
            adapter.setLooping(false);
            viewPager.setAdapter(adapter);
            // Keeps three pages on each side of the current one alive, so fast swipes or marker
            // jumps do not rebuild nearby cards.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageMargin(ViewUtils.scale(42, ViewUtils.Axis.W));
            // Starts at the merchant labelled "1" on the map.
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * 显示商户列表
     *
     * @param merchants
     */
    void showMerchantList(List<Merchant> merchants, int loadType) {
        // Ends any pull-to-refresh animation first, whatever the result is.
        merchantListView.stopRefresh();
        // Shows the empty view only for a normal load; a refresh that returns nothing leaves the
        // current view in place. The list must be non-null, because size() is called right after.
        if (!isRefreshing && !ValidationUtils.isNotEmpty(merchants)) {
            multiStateView.setViewState(2);
        }

        // A page shorter than 10 means the end was reached; e.g. 7 results stop further load-more,
        // and exactly 10 leave it enabled.
        if (merchants.size() < 10) {
            merchantListView.setNoMoreData();
        }

        // 分页后需追加，如果有刷新时需清空列表
        if (loadType == 1) {
            this.merchants.clear();
            this.merchants.addAll(merchants);
        } else {
            this.merchants.addAll(merchants);
        }
        merchantAdapter.notifyDataSetChanged();
    }

    public void initViews() {
        pageIndex = 1;
    }

    /**
     * 初始化 监听器
     */
    @Override
    public void initContent() {
        titleLeftText.setOnClickListener(this);
        viewPagerContainer.setOnTouchListener(new MapTouchListener(this));
        myPositionLayout.setOnClickListener(this);

        findView(R.id.id_title_secrch_box_layout).setOnClickListener(this);
        filterServiceLayout.setOnClickListener(this);
        filterAreaLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);

        merchantListView.setOnRefreshListener(new PullRefreshListener(this));

        titleRightButton.setOnClickListener(this);
        filterPopup.setOnSelectListener(new FilterSelectListener(this));
        filterPopup.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Queries by area, service and sort key instead of position; loadType is passed on to the
     * listener so it can choose between replacing and appending.
     */
    public void loadFilteredMerchants(int pageIndex, int pageSize, Area area,
                                      ServiceInfo service,
                                      String sortType,
                                      int loadType) {
        // Returns from the empty view to the list before querying, so a new filter does not keep
        // showing an old empty result.
        if (multiStateView.getViewState() != 0) {
            multiStateView.setViewState(0);
        }
        merchantRepository.queryMerchants(pageIndex, pageSize, area, service, sortType,
                new NearbyMerchantListener(this, loadType));
    }

    public void setTitleState(int totalCount) {
        ((BaseActivity) getActivity()).setTitleCount(totalCount);
        merchantListView.stopRefresh();
    }

    final void showMerchants(List<Merchant> merchants, int loadType) {
        showMerchantList(merchants, loadType);
    }

    final void bindMapListeners() {
        // Marker and info-window clicks are not bound in initData, so markers do not react until
        // this method is called.
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
    }

    void refreshMapMarkers(List<Merchant> merchants) {
        // Clears every overlay, including the own-position marker, which addMarkers draws again;
        // without this, markers from earlier results would pile up.
        aMap.clear();
        // Passes longitude before latitude, matching the addMarkers parameter order.
        addMarkers(merchants, myLatLng.longitude, myLatLng.latitude);
        showMerchantPager(merchants);
        zoomToMarkers(merchants);
    }

    private void addMarkers(List<Merchant> merchants, double lon, double lat) {
        // The own-position marker is added first and carries no Bundle, so onMarkerClick ignores
        // it.
        aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .position(new LatLng(lat, lon)).title("我的位置").draggable(true))
                .showInfoWindow();
        for (int index = 0; index < merchants.size(); index++) {
            Merchant m = merchants.get(index);
            // Labels are 1-based: the first merchant is "1", which onMarkerClick turns back into
            // pager item 0.
            String value = (index + 1) + "";
            BmobGeoPoint location = m.getLocation();
            Marker marker = aMap
                    .addMarker(new MarkerOptions()
                                    .anchor(0.5f, 0.5f)
                                    .icon(BitmapDescriptorFactory
                                            .fromBitmap(createMarkerIcon(true, m.getState(), value)))
                                    .position(new LatLng(location.getLatitude(), location.getLongitude()))
                                    .title(m.getName()).draggable(true)
                    );

            // The merchant and its label are attached to the marker so onMarkerClick can redraw
            // the icon and find the pager page without another lookup.
            Bundle toMarker = new Bundle();
            toMarker.putSerializable("merchant", m);
            toMarker.putString("index", value);
            marker.setObject(toMarker);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards each fragment lifecycle call to the MapView, which needs them to manage its own
        // rendering.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    void zoomToMarkers(List<Merchant> merchants) {
        // A null list changes nothing; an empty list still works, because the bounds always
        // include myLatLng.
        if (merchants == null) {
        } else {
            LatLngBounds.Builder builder = new LatLngBounds.Builder()
                    .include(myLatLng);
            for (Merchant m : merchants) {
                BmobGeoPoint location = m.getLocation();
                builder.include(new LatLng(location.getLatitude(), location
                        .getLongitude()));
            }
            LatLngBounds bounds = builder.build();
            // Fits the camera to all included points with 10 pixels of padding at the edges.
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
        }
    }

    /**
     * isSmallMarker picks the default image (true) or the enlarged "selected" image (false).
     * isRed picks red (true) or green (false); callers pass the merchant's state here.
     */
    private Bitmap createMarkerIcon(boolean isSmallMarker, boolean isRed, String text) {
        // White text at size 31 is drawn on top of the pin image.
        Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
        pt.setColor(Color.WHITE);
        pt.setTextSize(31);

        Rect rect = new Rect();

        Bitmap img;
        if (isRed) {
            if (isSmallMarker) {
                img = BitmapFactory
                        .decodeResource(
                                this.getResources(),
                                R.drawable.icon_maker_red_default);
            } else {
                img = BitmapFactory
                        .decodeResource(
                                this.getResources(),
                                R.drawable.icon_maker_red_selected);
            }
        } else {
            if (isSmallMarker) {
                img = BitmapFactory
                        .decodeResource(
                                this.getResources(),
                                R.drawable.icon_maker_green_default);
            } else {
                img = BitmapFactory
                        .decodeResource(
                                this.getResources(),
                                R.drawable.icon_maker_green_selected);
            }
        }

        // Draws onto a new bitmap the same size as the pin image, so the label is added without
        // changing the decoded resource.
        Bitmap bat = Bitmap.createBitmap(img.getWidth(), img.getHeight(),
                img.getConfig());
        Canvas canvas = new Canvas(bat);

        int width = bat.getWidth();
        int height = bat.getHeight();

        // Text bounds are measured here, before the typeface is set to bold on the next line.
        pt.getTextBounds(text, 0, text.length(), rect);
        pt.setTypeface(Typeface.DEFAULT_BOLD);

        canvas.drawBitmap(img, 0, 0, null);
        // Centres the label using the measured bounds, where rect.top is negative above the
        // baseline. Example: width 60, text width 20 gives x = (60-20)/2-2 = 18; height 80, text
        // height 22 and top -22 give y = (80-22+22)/2+2 = 42.
        canvas.drawText(text, (width - rect.width()) / 2 - 2,
                (height - rect.height() - rect.top) / 2 + 2, pt);
        return bat;
    }

    @Override
    public boolean onMarkerClick(Marker m) {
        // Shrinks the previously selected marker back to the default icon, so at most one marker
        // is enlarged at a time.
        if (selectedMarker != null) {
            Bundle toMarker = (Bundle) selectedMarker.getObject();
            Merchant merchant = (Merchant) toMarker.getSerializable("merchant");
            String value = toMarker.getString("index");
            selectedMarker.setIcon(BitmapDescriptorFactory
                    .fromBitmap(createMarkerIcon(true, merchant.getState(), value)));
        }

        // Only merchant markers carry a Bundle; the own-position marker fails this check and
        // leaves the selection unchanged.
        if (m.getObject() != null && (m.getObject() instanceof Bundle)) {

            Bundle toMarker = (Bundle) m.getObject();
            Merchant merchant = (Merchant) toMarker.getSerializable("merchant");
            String value = toMarker.getString("index");
            m.setIcon(BitmapDescriptorFactory
                    .fromBitmap(createMarkerIcon(false, merchant.getState(), value)));

            selectedMarker = m;

            // Label "3" selects pager item 2; the 0 check keeps a label of 0 from producing index
            // -1.
            int index = Integer.parseInt(value);
            if (index != 0) {
                viewPager.setCurrentItem(index - 1);
            }
        }
        // Returns false, so the click is not marked as fully handled here.
        return false;
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_my_position_ll:
                // Fits the camera to nearbyMerchants and the user's position; with an empty list
                // this centres on the position alone.
                zoomToMarkers(nearbyMerchants);
                break;
            case R.id.id_filter_area:
                // The tapped filter's arrow points up and its label turns yellow before the popup
                // opens; resetFilterIcons restores all three.
                highlightFilter(selectAreaIcon, areaNameText);
                // The popup is skipped when there are no options, but the tab stays highlighted.
                if (ValidationUtils.isNotEmpty(areaOptions)) {
                    showFilterPopup(areaOptions, FILTER_AREA);
                }
                break;
            case R.id.id_filter_service:
                highlightFilter(selectServiceIcon, serviceNameText);
                if (ValidationUtils.isNotEmpty(serviceOptions)) {
                    showFilterPopup(serviceOptions, FILTER_SERVICE);
                }
                break;
            case R.id.id_filter_filter:
                highlightFilter(selectFilterIcon, filterNameText);
                // No emptiness check here; the category list comes from FilterOptionsProvider in
                // onCreate.
                showFilterPopup(categoryOptions, FILTER_CATEGORY);
                break;
            case R.id.id_title_left:
                ToastUtils.showShort(getContext(), "功能未开放，敬请期待..");

                break;
            case R.id.id_title_secrch_box_layout:
                // Request code 256 is matched in onActivityResult to pick up the search keyword.
                IntentUtils.startActivityForResult(this,
                        SearchActivity.class,
                        256);
                break;
            case R.id.id_title_right:
                // Flips the flag, swaps the title icon and shows one container while hiding the
                // other, with slide animations on both.
                if (isListMode) {
                    isListMode = false;
                    titleRightButton.setImageResource(R.drawable.icon_map_mode);
                    ViewUtils.hide(mapModeContainer);
                    ViewUtils.show(listModeContainer);
                    listModeContainer.startAnimation(showListAnim);
                    mapModeContainer.startAnimation(hideMapAnim);
                } else {
                    titleRightButton.setImageResource(R.drawable.icon_list_mode);
                    isListMode = true;
                    ViewUtils.hide(listModeContainer);
                    ViewUtils.show(mapModeContainer);

                    listModeContainer.startAnimation(hideListAnim);
                    mapModeContainer.startAnimation(showMapAnim);
                }
            // The map-mode branch above has no break and falls through to this empty default.
            default:
                break;
        }
    }

    final void resetFilterIcons() {
        selectAreaIcon.setImageResource(R.drawable.icon_big_arrow_down);
        selectServiceIcon.setImageResource(R.drawable.icon_big_arrow_down);
        selectFilterIcon.setImageResource(R.drawable.icon_big_arrow_down);

        // Restores the dark text colour that highlightFilter replaced with yellow on whichever tab
        // was opened.
        filterNameText.setTextColor(Color.parseColor("#2d211f"));
        areaNameText.setTextColor(Color.parseColor("#2d211f"));
        serviceNameText.setTextColor(Color.parseColor("#2d211f"));
    }

    private void highlightFilter(ImageView img, TextView textView) {
        img.setImageResource(R.drawable.icon_big_arrow_top);
        textView.setTextColor(Color.parseColor("#f0c008"));
    }

    private void showFilterPopup(List<BmobObject> options, int filterCategory/**区域/服务/类型*/) {
        // The filter type is set before the items, so the adapter knows which category it is
        // rendering when notified.
        filterAdapter.setFilterType(filterCategory);
        filterAdapter.setItems(options);
        filterAdapter.notifyDataSetChanged();

        // The list height is limited before the popup is shown, which keeps long option lists
        // within bounds; the popup drops down under the filter bar.
        filterPopup.limitListHeight();
        filterPopup.showAsDropDown(filterContainer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the search screen's request (256) when it returns result code 512; any
        // other result, or null data, is ignored.
        if (requestCode == 256
                && resultCode == 512) {
            if (data != null) {
                String key = data.getStringExtra("key_text");
                // Shows loading, then runs a keyword query whose results go to a listener holding
                // this fragment.
                showLoading(true);
                merchantRepository.queryByKey(key, new SearchMerchantListener(
                        this));
            }
        }
    }

    /**
     * Pager adapter that reports Integer.MAX_VALUE pages and gives each one a new green ImageView,
     * so it can be swiped almost without end.
     */
    private class LoopPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The view itself is the key returned by instantiateItem, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(getActivity());
            image.setBackgroundColor(Color.GREEN);
            ((ViewPager) container).addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

    }

    /**
     * viewpager选中事件
     *
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // Invalidates the container on every scroll step so it redraws while pages move.
            if (viewPagerContainer != null) {
                viewPagerContainer.invalidate();
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }
}
