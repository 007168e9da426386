package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.util.StringUtils;
import com.talsaro.yoututieapp.util.ToastUtils;

/**
 * Based Webviewer for showing url content
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = (String) getIntent().getExtras().get("key_text");
        url = (String) getIntent().getExtras().get("key_text2");

        if (StringUtils.isEmpty(url)) {
            ToastUtils.showLong(context, "url 非法");
            closeActivity();
            return;
        }

        initContentView(new HeadViewHelper().showPlainTitle(title), false, false
                , false, R.layout.activity_webview);

        findViews();
        setListeners();
    }

    @Override
    protected void findViews() {
        webView = findView(R.id.id_webView);

        WebSettings settings = webView.getSettings();
        //Enable javascript execution
        settings.setJavaScriptEnabled(true);
        //Use cached content when available, otherwise load from the network.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //Receive callbacks for events that happen during rendering.
        webView.setWebViewClient(new WebClient(this));
        //Get webview content callback
        webView.setWebChromeClient(new WebProgressClient(this));
        webView.loadUrl(url);

    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onBackPressed() {
        //if the webview has more content and could be go back, otherwise back to previous activity
        if (webView.canGoBack()) {
            webView.goBack();
        }else{
            super.onBackPressed();
        }
    }
}
