/*
 * Lists all evaluations for the merchant passed as "key_bean", using a PagedLoader of orders on
 * the pull-to-refresh list. The merchant is read before initViews starts the loader.
 * MerchantTotalEvaluateCallback receives this activity, so it can reach that package-private
 * field.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;

import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

/**
 * 所有评论界面
 */
public class MerchantTotalEvaluateActivity extends BaseActivity {

    Merchant merchant;
    private PagedLoader<Order> evaluationLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(new HeadViewHelper().showPlainTitle("所有评价"), false, false, false,
                R.layout.activity_merchant_total_evaluate);
        merchant = (Merchant) getIntent().getExtras().getSerializable("key_bean");
        evaluationLoader = new PagedLoader<>();
        initViews();
        bindListeners();
    }

    @Override
    protected void initViews() {
        // Loading starts as soon as the views are set up; the loader handles the list itself, so
        // bindListeners has nothing to bind.
        evaluationLoader.load(this,
                (PulltoRefreshListView) findView(R.id.id_refresh_view),
                new MerchantTotalEvaluateCallback(this));
    }

    @Override
    protected void bindListeners() {

    }

}
