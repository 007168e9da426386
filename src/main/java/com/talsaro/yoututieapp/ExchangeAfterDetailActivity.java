/*
 * Shows one exchange record that was already placed, passed in as a serialized extra. It fills in
 * the goods photo and title, a bitmap built from the record's object id, the exchange number and a
 * status badge. onCreate must find the views before bindData fills them.
 */
package com.talsaro.yoututieapp;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.zxing.WriterException;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.PhoneUtil;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.bmob.bean.ExchangedRecord;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.model.bmob.bean.User;

public class ExchangeAfterDetailActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(new HeadViewHelper().showPlainTitle("兑换详情"), false, false, false,
                R.layout.activity_exchange_after_detail);

        initViews();
        initListeners();

        bindData();
    }

    private TextView exchangeNumView;
    private TextView statusView;

    private NetworkImageView picView;
    private ImageView qrCodeView;
    private TextView nameView;

    /**
     * Expects extras holding key_bean as an ExchangedRecord with non-null goods, and a logged-in
     * current user. The user's object id is combined with the record number by
     * PhoneUtil.buildExchangeNumber.
     */
    private void bindData() {
        User u = App.getInstance().getCurrentUser();
        ExchangedRecord record = (ExchangedRecord) getIntent().getExtras().getSerializable("key_bean");
        Goods g = record.getGoods();

        ImageLoader.load(picView, g.getPhoto());//商品图片
        nameView.setText(g.getTitle());//商品名
        String num = record.getRecordNumber();
        try {
            // The record's object id and a size of 350 are passed in. If a WriterException is
            // thrown, the stack trace is printed and qrCodeView keeps whatever image the layout
            // gave it.
            Bitmap qrImg = com.zxing.c.a_2.a(record.getObjectId(), 350);
            qrCodeView.setImageBitmap(qrImg);
        } catch (WriterException e) {
            e.printStackTrace();
        }//二维码图片
        exchangeNumView.setText("兑换号: " + PhoneUtil.buildExchangeNumber(num, u.getObjectId()));//兑换号

        // Any state other than 1 or 2 leaves the badge's background, text colour and text as the
        // layout defines them.
        int state = record.getState();//1:未领取, 2:已经领取
        if(state == 1) {
            statusView.setBackgroundResource(R.drawable.bg_grey_frame);
            statusView.setTextColor(Color.parseColor("#938381"));
            statusView.setText("待领取");
        } else if (state == 2){
            statusView.setBackgroundResource(R.drawable.bg_tint_grey_frame);
            statusView.setTextColor(Color.parseColor("#c2b6b4"));
            statusView.setText("已领取");
        }
    }

    @Override
    protected void initViews() {
        statusView = findView(R.id.id_status);
        picView = findView(R.id.id_pic);
        nameView = findView(R.id.id_name);
        exchangeNumView = findView(R.id.id_exchange_num);
        qrCodeView = findView(R.id.id_qrcode);
    }

    @Override
    protected void initListeners() {

    }
}
