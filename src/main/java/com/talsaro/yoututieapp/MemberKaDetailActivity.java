/*
 * Shows one membership card, read as a MyMemberKaBean from the "key_bean" extra, with its
 * merchant's photo and name and the card number. The title bar's right icon and click handlers
 * come from listener classes built with this activity. A PhotoSelectDialog is reused as an action
 * menu whose two item views act as share and delete. Back goes through finishWithResult, which
 * sets a result only when shouldSetResult is on.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.widget.TextView;

import com.talsaro.yoututieapp.bean.MyMemberKaBean;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.view.PhotoSelectDialog;
import com.talsaro.yoututieapp.view.RoundImageView;

/**
 * 会员卡显示界面
 */
public class MemberKaDetailActivity extends BaseActivity {
    /** 会员卡商家图标 */
    private RoundImageView merchantPic;
    /** 商家名字 */
    private TextView merchantName;
    /** 卡号 */
    private TextView cardNumber;

    MyMemberKaBean memberCard;
    PhotoSelectDialog actionDialog;
    TextView shareItem;
    TextView deleteItem;
    /**
     * Both flags are package-private, so the listener classes built with this activity can read
     * and change them; shouldSetResult decides whether finishWithResult sets a result.
     */
    boolean shouldSetResult;
    boolean confirmingDelete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(new HeadViewHelper().showTitleWithIconAndRight("会员卡详情",
                R.drawable.icon_menu_more, new MemberKaDetailClickListener(this),
                new MemberKaEditClickListener(this)), false, false, false, R.layout.activity_member_ka_detail);
        initViews();
        bindListeners();
        bindMemberCard();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Sets result code 529 only when shouldSetResult is true and then closes; with the flag false
     * the caller gets the default canceled result.
     */
    final void finishWithResult() {
        if (shouldSetResult) {
            setResult(529);
        }
        closeActivity();
    }

    /***
     * 会员卡内容
     */

    private void bindMemberCard() {
        // 读取信息
        memberCard = (MyMemberKaBean) getIntent().getExtras()
                .getSerializable("key_bean");
        // The merchant supplies the photo and name, and the card supplies only the card number.
        Merchant merchant = memberCard.getMerchant();

        ImageLoader.load(merchantPic, merchant.getPhoto());
        merchantName.setText(merchant.getName());
        cardNumber.setText(memberCard.getCardId());


    }

    @Override
    protected void initViews() {
        // actionDialog is created first, because shareItem and deleteItem are taken from its
        // views.
        actionDialog = new PhotoSelectDialog(context);
        // 商家图标
        merchantPic = findView(R.id.id_merchant_pic);
        // 商家名字
        merchantName = findView(R.id.id_merchant_name);
        // 卡号
        cardNumber = findView(R.id.id_card_number);
        // The dialog's take-picture and pick-picture views are cast to TextView and reused as the
        // share and delete items.
        shareItem = (TextView) actionDialog.getTakePicView();
        deleteItem = (TextView) actionDialog.getPickPicView();


    }

    @Override
    protected void bindListeners() {
        actionDialog.setOnPhotoSelectListener(new MemberKaActionListener(this));
    }
}
