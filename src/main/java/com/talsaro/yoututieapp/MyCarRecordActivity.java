/*
 * Shows two order lists as tabbed fragments in one container, one for pending orders and one for
 * finished orders, and switches between them when a tab text is tapped. onCreate builds both
 * fragments, binds the two tab views and their listeners, and then either adds the pending
 * fragment or, after recreation, brings the tab state in line with whichever fragment was left
 * visible. currentTab and currentFragment together track the active tab, and onClick changes both.
 * Both lists refresh from onResume when the shared App flag is set, and the pending list also
 * refreshes on some notifications while this screen is on top.
 */
package com.talsaro.yoututieapp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.fragment.AlreadyFinishedOrderFm;
import com.talsaro.yoututieapp.fragment.DelayHandleOrderFm;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.util.ActivityUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 爱车记录
 * */
public class MyCarRecordActivity extends BaseActivity implements View.OnClickListener {
    public final static String CLASS_NAME = "com.talsaro.yoututieapp.MyCarRecordActivity";
    private static final String TAG = "MyCarRecordActivity";
	private DelayHandleOrderFm delayHandleFragment;
	private AlreadyFinishedOrderFm alreadyFinishedFragment;
	/**
	 * Index 0 is the pending tab and index 1 is the finished tab. updateTabStyle and setListeners
	 * loop over this array, so findViews must fill both entries before setListeners runs.
	 */
	private TextView[] tabViews = new TextView[2];
	private final static int TAB_NOT_CONSUME = 1;
	private final static int TAB_ALREADY_CONSUME = 2;
	/**
	 * The screen starts on the pending tab, so a first tap on it does nothing and a first tap on
	 * the finished tab switches.
	 */
	private int currentTab = TAB_NOT_CONSUME;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(new HeadViewHelper().showPlainTitle("爱车记录"), false, false, false, R.layout.activity_my_car_record);
		initFragments();
		findViews();
		setListeners();
		// On recreation the fragment manager restores the fragments and which one is shown, so
		// adding the default again would stack a second copy; the tabs follow the one shown.
		if(savedInstanceState == null){
			showDefaultFragment();
		} else {
			// Starting from the pending tab, a visible finished fragment is reached by replaying a
			// tap on the finished tab. That one call updates currentTab, the tab colors and the
			// shown fragment together.
			currentFragment = delayHandleFragment;
			if(alreadyFinishedFragment.isAdded() && !alreadyFinishedFragment.isHidden()){
				onClick(tabViews[1]);
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// needRefresh is shared through App. Clearing it after one refresh of both lists means
		// each time the flag is set, the lists refresh once.
		if(App.getInstance().needRefresh){
			refreshFragments(true, true);
			App.getInstance().needRefresh = false;
		}
	}

	/**
	 * 初始化Fragments
	 * */
	private void initFragments() {
		delayHandleFragment = restoredOr(new DelayHandleOrderFm());
		alreadyFinishedFragment = restoredOr(new AlreadyFinishedOrderFm());
	}
	/**
	 * 显示默认Fragment
	 * */
	private void showDefaultFragment() {
		addFragment(delayHandleFragment, R.id.id_container, false);
	}
	@Override
	protected void findViews() {
		tabViews[0] = findView(R.id.id_not_consume);
		tabViews[1] = findView(R.id.id_alread_consume);
		
	}
	@Override
	protected void setListeners() {
		for(TextView v:tabViews){
			v.setOnClickListener(this);
		}
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.id_not_consume:
			// A tap on the tab that is already active is ignored, so the fragment is never
			// switched onto itself.
			if(currentTab != TAB_NOT_CONSUME){
				currentTab = TAB_NOT_CONSUME;
				updateTabStyle(v);
				switchFragment(currentFragment, delayHandleFragment, R.id.id_container);
			}
			break;
		case R.id.id_alread_consume:
			if(currentTab != TAB_ALREADY_CONSUME){
				currentTab = TAB_ALREADY_CONSUME;
				updateTabStyle(v);
				switchFragment(currentFragment, alreadyFinishedFragment, R.id.id_container);
			}
			
			break;
		}
	}
	@Override
	protected Fragment getDefaultFragment() {
		return delayHandleFragment;
	}
	/**
	 * 更新Tab样式
	 * */
	private void updateTabStyle(View v) {
		// The tapped tab gets a yellow background with white text, and every other tab gets a
		// white background with grey text. For example, tapping the finished tab paints
		// tabViews[1] yellow and tabViews[0] white.
		for(TextView tv:tabViews){
			if(tv == v){
				tv.setBackgroundColor(getResources().getColor(R.color.yellowf0c008));
				tv.setTextColor(Color.parseColor("#ffffff"));
			}else{
				tv.setBackgroundColor(getResources().getColor(R.color.whiteffffff));
				tv.setTextColor(Color.parseColor("#91817f"));
			}
		}
	}
	private void refreshFragments(boolean hasDelayHandle, boolean refreshHasFinish){
		// Fragments whose views are not created yet are skipped, since refresh works on those
		// views.
		if(hasDelayHandle&&delayHandleFragment != null&&delayHandleFragment.viewCreated){
			delayHandleFragment.refresh();
		}
		if(refreshHasFinish&&alreadyFinishedFragment != null&&alreadyFinishedFragment.viewCreated){
			alreadyFinishedFragment.refresh();
		}
	}
	@Override
	protected void onNotify(int type, Map<String, Object> map, JSONObject param) {
		super.onNotify(type, map, param);
		// Only the screen on top reacts. Notification types 4 and 5 refresh the pending list alone
		// and leave the finished list as it is.
		if (ActivityUtils.isTopActivity(activity, CLASS_NAME)) {
			if (type == 5||type==4) {
				refreshFragments(true, false);
			}
		}
	}

}
