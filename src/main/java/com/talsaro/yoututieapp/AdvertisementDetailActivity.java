/*
 * Shows an advertisement's web page with an award panel and a strip of related ads. onCreate reads
 * the ad and two flags from the intent, loads the ad's URL into a WebView and, unless the award is
 * hidden, queries the ad's tickets. showAwardInfo then starts one more query: the user's award
 * record in ticket flow, or the related ads otherwise. The yellow button either submits the
 * tickets for the logged-in user or opens the first ticket's page, depending on its label. A Timer
 * counts down on its own thread and hands each tick to the handler.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.adapter.RelatedAdsAdapter;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.AdRecordModel;
import com.talsaro.yoututieapp.model.AdvertisementQueryModel;
import com.talsaro.yoututieapp.model.AdvertisementModel;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.advert.AdvertisementRepository;
import com.talsaro.yoututieapp.model.advert.DetailTicketsQuery;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.bmob.bean.DetailTickets;
import com.talsaro.yoututieapp.util.DensityUtils;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.StringUtils;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.util.ValidationUtils;
import com.talsaro.yoututieapp.util.ViewUtils;
import com.talsaro.yoututieapp.view.MyHorizontalScrollView;

import java.util.List;
import java.util.Timer;

public class AdvertisementDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The ad passed in under "key_bean"; every query and the award panel read from it.
     */
    private Advertisement advertisement;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(null,false,false,false, R.layout.activity_acvertisement_detail);
        ticketModel = new DetailTicketsQuery();
        loadingDialog.setDismissOnTouch(true);
        advertisementModel = new AdvertisementRepository();
        // The intent must carry extras with a "key_bean" Advertisement, since the bundle and the
        // ad are dereferenced without checks.
        Bundle bundle = getIntent().getExtras();

        advertisement = (Advertisement) bundle.getSerializable("key_bean");
        // Both flags default to false when absent: ticket flow off, award panel shown.
        isTicketFlow = bundle.getBoolean("key_boolean",false);
        isAwardHidden = bundle.getBoolean("key_boolean2",false);
        // A minimum time of zero or less falls back to ten seconds, e.g. getMinTime() = 0 gives
        // countDownSeconds = 10.
        countDownSeconds = advertisement.getMinTime();
        if(countDownSeconds<=0) {
            countDownSeconds = 10;
        }
        // initWebView must come first: it assigns webView, which loadDetailPage loads into and
        // initListeners attaches a touch listener to.
        initWebView();
        loadDetailPage();
        // initViews finds the views that initListeners then wires up, so the two must run in this
        // order.
        initViews();
        initListeners();
        if(!isAwardHidden){
            loadTickets();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {

            // The WebView's onPause is called by reflection; any failure is printed and ignored,
            // so pausing the screen never throws from here.
            webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {

            // The WebView is resumed before super.onResume, the reverse of the pause order; a
            // failed lookup or call is only printed.
            webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown ticks on its own thread; it stops with the screen.
        if(countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void loadRelatedAds(){
        // Related ads are queried only when the ad has a related-ads reference; otherwise the
        // strip is left without an adapter.
        if(advertisement.getRelatedADs()!=null){
            advertisementModel.queryAdvertisement(advertisement,new AdvertisementFindListener(this));
        }
    }
    /**
     * Each call builds a fresh adapter over the given list, with items sized 120 by 80 dp
     * converted to pixels for this display.
     */
    void showRelatedAds(List<Advertisement> list){
        relatedAdapter = new RelatedAdsAdapter(context,list);
        relatedScrollView.setItemSize(DensityUtils.dpToPx(context,120.0F),DensityUtils.dpToPx(context,80.0F));
        relatedScrollView.setAdapter(relatedAdapter);
    }
    @Override
    protected void initListeners() {

        relatedScrollView.setOnItemClickListener(new AdItemClickListener(this));
        rootScrollView.setOnTouchListener(new ConsumeTouchListener(this));

        webView.setOnTouchListener(new ScrollLockTouchListener(this));

    }

    /**
     * Any running timer is cancelled first so at most one countdown ticks; the new task runs at
     * once and then every 1000 ms on the Timer's own thread.
     */
    final void startCountDown() {
        if(countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new Timer();
        CountdownTask task = new CountdownTask(this);
        countDownTimer.schedule(task,0,1000);
    }

    final void updateCountDown() {
        // Ticks arrive on the Timer thread, so the view update is posted to the handler rather
        // than done here.
        handler.post(new AdViewSetupRunnable(this));
    }

    @Override
    protected void initViews() {

        relatedScrollView = findView(R.id.id_myhorizontalscrollview);
        rootScrollView = findView(R.id.id_root);
        secondDescText = findView(R.id.id_second_desc);
        getAwardButton = findView(R.id.id_get_award);
        mainLayout = findView(R.id.id_main_ll);
        yellowButton = findView(R.id.id_yellow_btn);
        oliAwardText = findView(R.id.id_oli_award);
        couponAwardText = findView(R.id.id_coupon_award);
        secondLayout = findView(R.id.id_second_ll);
        secondNumText = findView(R.id.id_second_num);
        divider = findView(R.id.id_line);
        countDownDescText = findView(R.id.id_count_down_desc);

        // The height sync is posted to the strip's message queue, so it runs after the current
        // setup pass rather than during it.
        relatedScrollView.post(new HeightSyncRunnable(this));

        // When the award is hidden the yellow button is hidden too, and onCreate skips the ticket
        // query.
        if(isAwardHidden) {
            ViewUtils.hide(yellowButton);
        }

    }

    private void loadDetailPage() {
        String url = advertisement.getUrl();
        // An empty URL shows a toast and closes the screen, so no header is set in that case.
        if(StringUtils.isEmpty(url)) {
            ToastUtils.showShort(context,"详情url为null");
            closeActivity();
        } else {
            webView.loadUrl(url);
        setHeadView(new HeadViewHelper().showTitleWithIconAndRight("广告详情", R.drawable.icon_grey_share,new BackClickListener(this),new ShareClickListener(this)));
        }
    }

    /**
     * With no ticket reference the query is skipped and the panel is filled with a null list, so
     * only the money line can show.
     */
    private void loadTickets(){
        if(advertisement.getTicket()!=null){
            ticketModel.queryAdvertisement(advertisement,new AdvertisementTicketsListener(this));
        } else {
            showAwardInfo(null);
        }
    }

    void showAwardInfo(List<DetailTickets> list) {
        // The money line shows only for a non-null, non-zero amount, e.g. 5 gives "5 油点";
        // otherwise the view keeps its layout visibility.
        if(advertisement.getMoney()!=null&&advertisement.getMoney()!=0) {
            ViewUtils.show(oliAwardText);
            oliAwardText.setText(advertisement.getMoney()+" 油点");
        }
        // tickets is set only from a non-empty list, so an empty result leaves the coupon line as
        // laid out.
        if(ValidationUtils.isNotEmpty(list)){
            ViewUtils.show(couponAwardText);
            tickets = list;
            couponAwardText.setText("1张优惠卷");
        }
        // Exactly one follow-up query runs: the related ads for a plain view, the user's award
        // record in ticket flow.
        if(!isTicketFlow) {
            loadRelatedAds();
        } else {
            loadUserAward();
        }
    }

    private void loadUserAward() {
        // Only a logged-in user has an award record; a logged-out one keeps the ad's own tickets.
        if(App.getInstance().isLogin()) {
            AdRecordModel.getInstance().queryAdRecord(advertisement.getObjectId(), App.getInstance().getCurrentUser().getObjectId(),new AdvertisementDetailListener(this));
        }
    }

    private void initWebView() {

        webView = findView(R.id.id_webView);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // A cached copy is used whenever present, even if expired; the network is used only when
        // none exists.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new AdWebViewClient(this));
        webView.setWebChromeClient(new AdWebChromeClient(this));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page's own history; only when none is left does it close the
        // screen, and the key is then still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
                return true;
            } else {
                closeActivity();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    TextView countDownDescText;


    List<DetailTickets> tickets;
    List<Advertisement> relatedAds;
    private RelatedAdsAdapter relatedAdapter;

    ScrollView rootScrollView;
    WebView webView;
    TextView secondDescText;
    TextView getAwardButton;
    MyHorizontalScrollView relatedScrollView;
    boolean isTicketFlow;
    boolean isAwardHidden;
    int relatedAdsHeight;
    FrameLayout mainLayout;
    RelativeLayout yellowButton;
    private TextView oliAwardText;
    private TextView couponAwardText;
    private LinearLayout secondLayout;
    TextView secondNumText;
    Timer countDownTimer;
    /**
     * Seconds left in the countdown, seeded from the ad's minimum time in onCreate.
     */
    int countDownSeconds;
    View divider;
    private AdvertisementModel<Advertisement> advertisementModel;
    private AdvertisementQueryModel<DetailTickets> ticketModel;

    @Override
    public void onClick(View view) {
        // Only the yellow button's id is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.id_yellow_btn:
                // The button's label picks the action: with "领取" the tickets are submitted, or
                // login opens for a logged-out user; any other label opens the first ticket's
                // page.
                if(getAwardButton.getText().toString().equals("领取")){

                    if(App.getInstance().isLogin()) {
                        advertisementModel.submitTickets(tickets,advertisement,App.getInstance().getCurrentUser(),new AdLoadListener(this));
                    } else {
                        IntentUtils.startActivity(activity,LoginActivity.class);
                    }
                }else {
                    if(ValidationUtils.isNotEmpty(tickets)) {
                       // Only the first ticket's URL is used; WebActivity gets the title under
                       // "key_text" and the URL under "key_text2".
                       String url = tickets.get(0).getUrl();
                        Bundle bundle = new Bundle();
                        bundle.putString("key_text","卡卷详情");
                        bundle.putString("key_text2",url);
                        IntentUtils.startActivity(this, WebActivity.class, bundle);


                    }else{
                        ToastUtils.showShort(context,"该广告暂无优惠卷");
                    }
                }
                break;
        }
    }

    boolean firstLinkPending = true;
}
