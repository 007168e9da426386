/*
 * Shows a titled pull-to-refresh list of advertisements, loaded by a PagedLoader through a
 * GainOilAdLoader bound to this fragment. onCreate creates the AdvertisementRepository source and
 * the loader, initData(Bundle) sets up the views, starts the first load and then sets loaded,
 * initContent attaches the item click handler, and refresh() clears the loader and loads again.
 */
package com.talsaro.yoututieapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.adapter.AdvertisementAdapter;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.framework.BaseFragment;
import com.talsaro.yoututieapp.model.AdvertisementModel;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.advert.AdvertisementRepository;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

public class GainOilFm extends BaseFragment{
    AdvertisementModel<Advertisement> advertisementSource;
    private PulltoRefreshListView listView;
    private PagedLoader<Advertisement> refreshHelper;
    AdvertisementAdapter adapter;
    /**
     * Set to true only after initData(Bundle) has started the first ad load. Nothing here sets it
     * back to false.
     */
    public boolean loaded ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader must exist before initData(Bundle) or refresh uses it.
        initData();
    }
    /**
     * A private no-argument overload, separate from the framework's initData(Bundle); it only
     * creates objects and does not touch any views.
     */
    private void initData(){
        advertisementSource = new AdvertisementRepository();
        refreshHelper  = new PagedLoader<>();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        showStateViews(new HeadViewHelper().showTitle("赚油点"),false,false,false,R.layout.include_refresh_list);
        listView = findView(R.id.id_list);
        loadAds();
        loaded = true;
    }

    public void loadAds() {//加载广告
        // Uses listView, so it must not run before initData(Bundle) has looked the list up; it
        // throws ClassCastException unless the hosting activity is a BaseActivity.
        refreshHelper.load((BaseActivity) getActivity(), listView, new GainOilAdLoader(this));

    }

    @Override
    public void initContent() {
        listView.setOnItemClickListener(new GainOilItemClickListener(this));
    }

    public void refresh(){
        refreshHelper.reset();//这是清零的了。
        refreshHelper.resetFlags();//恢复标志位
        loadAds();
    }
}
