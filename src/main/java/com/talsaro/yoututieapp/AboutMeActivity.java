/*
 * Shows a static about screen: the layout is set with a plain titled header, and the view and
 * listener setup hooks are left empty.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;

import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;

public class AboutMeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(new HeadViewHelper().showPlainTitle("关于我们"), false,false,false,R.layout.activity_about_me);
        initViews();
        initListeners();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }
}
