/*
 * Confirmation screen for exchanging a goods item. It reads the goods and the chosen quantity from
 * extras, shows the price, the per-unit money and the totals, and attaches ExchangeClickListener
 * to the pay button. initViews also hides the layout's id_btn_exchange button and relabels the pay
 * button with str_pay.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.model.PagedModel;
import com.talsaro.yoututieapp.model.advert.GoodsRepository;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.TextViewUtils;
import com.talsaro.yoututieapp.util.ViewUtils;

public class ExchangeDetailActivity extends BaseActivity {

    Goods goods;
    int quantity;

    PagedModel<Goods> goodsPresenter = new GoodsRepository();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(new HeadViewHelper().showPlainTitle("兑换详情"), false, false, false, R.layout.activity_exchange_detail);
        Bundle b = getIntent().getExtras();
        goods = (Goods) b.getSerializable("key_bean");
        // Without key_int the quantity falls back to 1, so both totals equal the unit money.
        quantity = b.getInt("key_int", 1);

        initViews();
        initListeners();

        bindData();
    }


    private void bindData() {
        ImageLoader.load(productPicView, goods.getPhoto());
        productNameView.setText(goods.getTitle());
        rpView.setText("市场参考价:" + goods.getPrice());
        // The market reference price is drawn struck through. Only the money figures below are
        // multiplied by the quantity.
        TextViewUtils.strikeThrough(rpView);
        oliView.setText(goods.getMoney()+ "");
        goodNumView.setText("X" + quantity);
        // Both total views get the same product. For example, quantity 3 and money 200 give 600 in
        // each view.
        totalOliView.setText((quantity * goods.getMoney()) + "");
        oliNumView.setText((quantity * goods.getMoney()) + "");
        descView.setText(goods.getMarkedWords());
    }

    private NetworkImageView productPicView;
    private TextView productNameView;
    private TextView rpView;//市场参考价,
    private TextView oliView;//对应的啊 oli
    private TextView goodNumView;//数量
    private TextView totalOliView;//商品对应的oli
    private TextView oliNumView;//总的钻币

    private TextView descView;//文字介绍
    private Button payButton;

    @Override
    protected void initViews() {
        descView = findView(R.id.id_exchange_desc);
        payButton = findView(R.id.id_btn_me_has_exchange);
        productNameView = findView(R.id.id_product_name);
        rpView = findView(R.id.id_rp);
        productPicView = findView(R.id.id_product_pic);
        oliView = findView(R.id.id_oli);
        goodNumView = findView(R.id.id_good_num);
        totalOliView = findView(R.id.id_total_oli);
        oliNumView = findView(R.id.id_oli_num);

        ViewUtils.hide(findViewById(R.id.id_btn_exchange));
        payButton.setText(getString(R.string.str_pay));
    }

    @Override
    protected void initListeners() {
        // ExchangeClickListener receives the activity itself. Goods and quantity are
        // package-visible fields, set in onCreate before this runs.
        payButton.setOnClickListener(new ExchangeClickListener(this));
    }

}
