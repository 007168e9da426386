/*
 * Shows a goods item's web page and a quantity picker for exchanging it. bindData loads the goods'
 * url into a WebView and seeds the unit price and the remaining count. onClick moves quantity and
 * remaining count in step and updates the total. The exchange button first reveals the number
 * panel, then on a second tap passes the goods and quantity to ExchangeDetailActivity.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.StringUtils;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.util.ViewUtils;

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(new HeadViewHelper().showPlainTitle("礼品详情"), false, false, false, R.layout.activity_goods_detail);
        initViews();
        initListeners();
        bindData();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// This flag lives on the App instance and is cleared here, so the bottom layout is hidden
    	// only once each time the flag is set.
    	if(App.getInstance().needResetGoodsDetail) {//回到这还原一下
    		App.getInstance().needResetGoodsDetail = false;
    		ViewUtils.hide(bottomLayout);
    	}
    }

    private Goods goods;
    private void bindData() {
        goods = (Goods) getIntent().getExtras().getSerializable("key_bean");

        String url = goods.getUrl();
        if(StringUtils.isNotEmpty(url)) {
            webView.loadUrl(url);
        } else {
           // With no url nothing will load, so the page progress is turned off here.
           showProgress(false);
            ToastUtils.showLong(context, "该商品没有详情");
        }
        unitPrice = goods.getMoney();
        totalMoneyView.setText(unitPrice + "");

        int remain = goods.getRemainCount();
        // One unit counts as already selected, because quantity starts at 1. For example, a stock
        // of 5 shows 4 remaining.
        remainCount =  remain - 1;
        remainCountView.setText(remainCount + "");

    }
    
    private int remainCount;
    private int unitPrice;

    private TextView remainCountView;

    private TextView totalMoneyView;


    private LinearLayout bottomLayout;
    private RelativeLayout numberLayout;
    private TextView selectedCountView;
    private int quantity = 1;
    @Override
    protected void initViews() {
        bottomLayout = findView(R.id.id_goods_bottom);
        totalMoneyView = findView(R.id.id_oli_num);
        selectedCountView = findView(R.id.id_exchange_num);
        numberLayout = findView(R.id.id_select_num_layout);
        exchangeButton = findView(R.id.id_btn_me_has_exchange);
        remainCountView = findView(R.id.tv_product_number);

        webView = findView(R.id.id_goods_webview);
        // JavaScript is enabled, pages are fitted to the width through wide viewport and overview
        // mode, and cached content is used before the network.
        WebSettings ws = webView.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 设置Web视图
        webView.setWebViewClient(new GoodsDetailWebViewClient(this));
        webView.setWebChromeClient(new GoodsDetailChromeClient(this));
    }
    
   

    private Button exchangeButton;

    private boolean flag;

    @Override
    protected void initListeners() {
        exchangeButton.setOnClickListener(this);
        findView(R.id.id_jian).setOnClickListener(this);
        findView(R.id.id_add).setOnClickListener(this);
        findView(R.id.id_close_window).setOnClickListener(this);
    }

    private WebView webView;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_jian:
                // Quantity never drops below 1, and each decrement gives one unit back to the
                // remaining count.
                if(quantity > 1) {
                    quantity--;
                    updateTotal();
                    remainCount = remainCount + 1;
                    remainCountView.setText(remainCount + "");
                }
                break;
            case R.id.id_add:
                // Adding stops at 0 remaining (-1 for goods out of stock), so quantity plus
                // remaining stays equal to the starting stock.
                if(remainCount <= 0) {
                    ToastUtils.showShort(context, "没有更多商品可兑换");
                    break;
                }
                // For example, a stock of 5 starts at remaining 4 and quantity 1. Four adds reach
                // remaining 0 and quantity 5, and a fifth add shows the toast.
                remainCount = remainCount - 1;
                remainCountView.setText(remainCount + "");
                quantity++;
                updateTotal();
                break;

            case R.id.id_close_window:
                ViewUtils.hide(numberLayout);
                break;

            case R.id.id_btn_me_has_exchange://直接弹出下面的显示数字和计算的oli的框框,然后点击兑换进入真正的兑换界面
                // Only GONE counts as hidden here; any other visibility goes straight to the
                // exchange screen.
                if(numberLayout.getVisibility() == View.GONE) {
                    numberLayout.setVisibility(View.VISIBLE);
                } else {
                    Bundle b = new Bundle();
                    b.putSerializable("key_bean", goods);
                    b.putInt("key_int", quantity);
                    IntentUtils.startActivity(this, ExchangeDetailActivity.class, b);
                }
                break;
        }
    }
    
    private void updateTotal() {
        // For example, quantity 3 at a unit price of 200 shows 600.
        int total = quantity * unitPrice;
        selectedCountView.setText(quantity + "");
        totalMoneyView.setText(total + "");
    }
}
