/*
 * Supplies PagedLoader with advertisement pages and an AdvertisementAdapter kept on the owning
 * fragment. Query results pass through GainOilFindListener, which may first load the user's ad
 * read records before the page reaches PagedLoader's listener.
 */
package com.talsaro.yoututieapp.fragment;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.adapter.AdvertisementAdapter;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.util.PagedLoader;

import java.util.List;

/**
 * 加油赚积分
 */
class GainOilAdLoader implements PagedLoader.PagedLoaderCallback<Advertisement> {

    final GainOilFm owner;

    GainOilAdLoader(GainOilFm owner) {
        this.owner = owner;
    }

    @Override
    public BaseListAdapter<Advertisement> createAdapter(List<Advertisement> list) {
        // The adapter is stored on the fragment because ReadRecordFilterListener later gives it
        // the read records through owner.adapter.
        owner.adapter = new AdvertisementAdapter(owner.getActivity(), list);
        return owner.adapter;
    }

    @Override
    public void queryPage(int skip, int pageSize, FindListener<Advertisement> listener) {
        // The listener is wrapped so that read records can be loaded and given to the adapter
        // along with the ads.
        owner.advertisementSource.queryPage(skip, pageSize, new GainOilFindListener(this, listener));
    }



    /**
     * No empty-state handling is done for ads; an empty result changes nothing here.
     */
    @Override
    public void onDataLoaded(List<Advertisement> list) {
    }
}
