/*
 * A three-page intro pager. Each page inflates item_guide with its own background, and only the
 * last page shows the enter button, which is wired to GuideEnterClickListener.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.util.PrefUtils;
import com.talsaro.yoututieapp.util.ViewUtils;
import com.talsaro.yoututieapp.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window style is applied before super.onCreate, so it is in place before the base
		// class sets up the window content.
		WindowUtils.applyWindowStyle(this);
		super.onCreate(savedInstanceState);
		initContentView(null, false, false, false, R.layout.activity_guide);
		initViews();
		initListeners();
	}

	// Page views.
	List<View> pages = new ArrayList<View>();
	private ViewPager pager;
	private View pageView = null;
	@Override
	protected void initViews() {
		for (int i = 0; i < 3; i++) {
			View v = LayoutInflater.from(context).inflate(R.layout.item_guide,null);
			View bgView = v.findViewById(R.id.id_bg);
			TextView go = v.findViewById(R.id.id_go);
			ViewUtils.hide(go);
			switch (i) {
			case 0:
				bgView.setBackgroundResource(R.drawable.guide_1);
				break;
			case 1:
				bgView.setBackgroundResource(R.drawable.guide_2);
				break;
			case 2:
				bgView.setBackgroundResource(R.drawable.guide_3);
				ViewUtils.show(go);
				go.setOnClickListener(new GuideEnterClickListener(this));
				break;
			}
			pages.add(v);
		}
		pager = findView(R.id.id_vp_guide);
		// The page count of 3 passed here matches the three views built into pages above.
		GuidePagerAdapter vpAdapter = new GuidePagerAdapter(this,3);
		pager.setAdapter(vpAdapter);
	}

	@Override
	protected void initListeners() {
		// The sp_guide preference is set to true as soon as the guide is created, not when the
		// user leaves it.
		PrefUtils.put(context, "sp_guide", true);
	}

}
