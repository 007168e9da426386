/*
 * Result screen shown after a successful exchange. It displays the goods from key_bean, the
 * exchange number from key_text, and a description formatted with the goods title. The header's
 * left and right actions go to ExchangeSucceedCloseListener and ShareGoodsClickListener, the
 * use-rule text gets OpenGoodsDetailClickListener, and a back press starts MainActivity.
 */
package com.talsaro.yoututieapp;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.PhoneUtil;
import com.talsaro.yoututieapp.util.ViewUtils;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;

public class ExchangeSucceedActivity extends BaseActivity {
    Goods goods;
    private String exchangeNumber;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(new HeadViewHelper().showTitleWithIconAndRight("兑换成功", R.drawable.icon_grey_share,
                new ExchangeSucceedCloseListener(this), new ShareGoodsClickListener(this)), false, false, false, R.layout.activity_exchange_succeed);
        goods = (Goods) getIntent().getExtras().getSerializable("key_bean");
        exchangeNumber = getIntent().getExtras().getString("key_text");

        initViews();
        initListeners();

        bindData();
    }

    /**
     * Replaces the default back behaviour, so pressing back here starts MainActivity instead of
     * finishing this activity.
     */
    @Override
    public void onBackPressed() {
        goToMain();
    }

    private void bindData() {
        ViewUtils.hide(findViewById(R.id.id_btn_exchange));

        ImageLoader.load(productPicView, goods.getPhoto());
        productNameView.setText(goods.getTitle());
        rpView.setTextColor(Color.parseColor("#938381"));
        User u = App.getInstance().getCurrentUser();
        // The reference-price view is reused, recoloured, to show the exchange number. The number
        // is built from key_text and the current user's object id, so a logged-in user is
        // required.
        rpView.setText("兑换号: " + PhoneUtil.buildExchangeNumber(exchangeNumber, u.getObjectId()));
        oliView.setText(goods.getMoney()+"");
        succeedDescView.setText(String.format(getString(R.string.str_exchange_succeed_desc), goods.getTitle()));
    }

    /**
     * Only starts MainActivity; this activity is not finished here.
     */
    final void goToMain() {
        IntentUtils.startActivity(this, MainActivity.class);
    }


    private TextView succeedDescView;

    private TextView useRuleView;//使用规则

    private NetworkImageView productPicView;
    private TextView productNameView;
    private TextView rpView;
    private TextView oliView;//对应的啊 oli

    @Override
    protected void initViews() {
        succeedDescView = findView(R.id.id_exchange_succeed_desc);
        useRuleView = findView(R.id.id_use_rule);
        productPicView = findView(R.id.id_product_pic);
        productNameView = findView(R.id.id_product_name);
        rpView = findView(R.id.id_rp);
        oliView = findView(R.id.id_oli);
    }

    @Override
    protected void initListeners() {
        useRuleView.setOnClickListener(new OpenGoodsDetailClickListener(this));
    }


}
