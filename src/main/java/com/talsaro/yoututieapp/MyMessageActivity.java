/*
 * Shows the user's messages in a paged pull-to-refresh list. The list is rebuilt from the first
 * page in two cases: a child screen returning result 528 for request 272, or a notification of
 * type 6. Each rebuild resets and clears messageLoader and then calls loadMessages, the same
 * method findViews uses for the first load.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talsaro.yoututieapp.adapter.MessageAdapter;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.bmob.bean.Messages;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

import java.util.Map;

import org.json.JSONObject;

/***
 * 我的消息
 */
public class MyMessageActivity extends BaseActivity {
	MessageAdapter messageAdapter;
	PagedLoader<Messages> messageLoader = new PagedLoader<Messages>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(new HeadViewHelper().showPlainTitle("我的消息"), true, false, false, R.layout.activity_me_message);
		messageLoader.autoRefresh = false;
		findViews();
		setListeners();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void findViews() {
		((TextView) findView(R.id.id_empty_text)).setText("没有信息哦~");
		loadMessages();
	}

	@Override
	protected void setListeners() {
	}

	public void loadMessages() {
		// The list view is looked up again on each call, since this class keeps no field for it.
		messageLoader.load(this, (PulltoRefreshListView) findView(R.id.id_list), new MyMessageCallback(this));
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.debug("onActivityResult--------------------->>");
		if(requestCode == 272&&resultCode == 528){
			messageLoader.reset();
			messageLoader.clear();
			loadMessages();
		}
	}

	@Override
	protected void onNotify(int type, Map<String, Object> map, JSONObject params) {
		super.onNotify(type, map, params);
		// This reload runs whether or not this screen is on top, unlike the order screens, which
		// check for that first.
		if(type == 6){
			messageLoader.reset();
			messageLoader.clear();
			loadMessages();
		}
	}
}
