/*
 * Shows a titled goods list whose header holds a description line and an image banner, with
 * loading more disabled. onCreate creates the GoodsRepository model and the loader,
 * initData(Bundle) inflates the layout, attaches the header and starts the first load through an
 * ExchangeAreaPageLoader bound to this fragment, and initContent attaches the item click handler.
 * setBannerData fills the banner from a goods list, and openGoodsDetail starts GoodsDetailActivity
 * for one goods item.
 */
package com.talsaro.yoututieapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.talsaro.yoututieapp.GoodsDetailActivity;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.adapter.ExchangeAreaAdapter;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.framework.BaseFragment;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.PagedModel;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.model.advert.GoodsRepository;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.util.ViewUtils;
import com.talsaro.yoututieapp.view.BannerView;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAreaFm extends BaseFragment {
    PagedModel<Goods> dataSource;
    private PulltoRefreshListView listView;
    BannerView<String> banner;
    private PagedLoader<Goods> refreshHelper;
    ExchangeAreaAdapter adapter;

    // 轮播图最多显示的商品数
    private int bannerCount = 4;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSource = new GoodsRepository();
        // Created in onCreate, so it exists before initData(Bundle) calls load() on it.
        refreshHelper = new PagedLoader<>();
        refreshHelper.loadMoreEnabled = false;
    }

    @Override
    public void initData(Bundle state) {
        showStateViews(new HeadViewHelper().showTitle("兑换区"),
                false,false,false,R.layout.fragment_exchange_area);
        listView = findView(R.id.id_list);
        View headView = ViewUtils.inflateWithParent(R.layout.head_exchange_area_list,listView);
        banner = (BannerView<String>) headView.findViewById(R.id.id_exchange_area_banner);
        TextView headDesc = (TextView) headView.findViewById(R.id.id_head_desc);
        // The final false marks the header as not selectable, so it is kept apart from the goods
        // rows.
        listView.addHeaderView(headView, null, false);
        adjustHeadSize(headDesc);
        refreshHelper.load((BaseActivity) getActivity(), listView, new ExchangeAreaPageLoader(this));
    }

    public void refresh() {
        // Delegates to the list view's own refresh instead of resetting refreshHelper and calling
        // load again.
        listView.refresh();
    }

    /**
     * Changes the existing layout params in place, so both views must already have params, which
     * they get from the inflated header layout; 130 and 507 go through ViewUtils.scale on the H
     * axis.
     */
    private void adjustHeadSize(TextView headDesc) {
        headDesc.getLayoutParams().height = ViewUtils.scale(130,ViewUtils.Axis.H);
        banner.getLayoutParams().height = ViewUtils.scale(507,ViewUtils.Axis.H);

    }

    void setBannerData(List<Goods> goodsList) {
        // At most bannerCount pages, fewer when fewer goods came. An empty list gives an empty
        // banner.
        int pageCount = Math.min(bannerCount, goodsList.size());
        List<String> uriList = new ArrayList<String>();
        // Example: with 6 goods pageCount is 4 and the photos of items 0 to 3 are used; with 2
        // goods only items 0 and 1 are used.
        for (int i = 0; i < pageCount; i++) {
            uriList.add(goodsList.get(i).getPhoto());
        }
        banner.setData(uriList);
        banner.setIsNeedIndicator(true);
        banner.start();
        // The listener gets the whole goodsList, not only the first pageCount items shown.
        banner.setIClickListener(new ExchangeBannerListener(this,goodsList));
    }
    //打开商品详情页。
    public void openGoodsDetail(Goods goodsClicked){
        Bundle result = new Bundle();
        // putSerializable requires Goods to be Serializable, and the same "key_bean" key is needed
        // to read it back.
        result.putSerializable("key_bean", goodsClicked);
        IntentUtils.startActivity(getActivity(),GoodsDetailActivity.class,result);
    }


    @Override
    public void initContent() {
        listView.setOnItemClickListener(new ExchangeItemClickListener(this));
    }
}
