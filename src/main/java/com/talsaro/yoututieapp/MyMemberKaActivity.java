/*
 * Shows membership cards in a paged pull-to-refresh list, loading them once the list view is
 * found. The whole list reloads from the first page when a child screen answers with the expected
 * request and result codes. Item clicks go to MyMemberKaItemClickListener, which is built with
 * this activity.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.talsaro.yoututieapp.bean.MyMemberKaBean;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

import java.util.Random;

/**
 * 会员卡
 * */
public class MyMemberKaActivity extends BaseActivity {
	private PulltoRefreshListView memberListView;
	PagedLoader<MyMemberKaBean> memberLoader = new PagedLoader<MyMemberKaBean>();
	int[] cardBackgrounds = {R.drawable.bg_card_blue, R.drawable.bg_card_green, R.drawable.bg_card_red, R.drawable.bg_card_yellow};
	Random random = new Random();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(new HeadViewHelper().showPlainTitle("会员卡"), true, false, false, R.layout.activity_my_member_ka);
		memberLoader.autoRefresh = false;
		findViews();
		setListeners();
	}

	@Override
	protected void findViews() {
		((TextView) findView(R.id.id_empty_text)).setText("没有会员卡哦~");
		memberListView = findView(R.id.id_refresh_view);
		loadMembers();
	}
	private void loadMembers() {
		memberLoader.load(this, memberListView, new MyMemberKaCallback(this));
	}
	@Override
	protected void setListeners() {
		memberListView
				.setOnItemClickListener(new MyMemberKaItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the pair 273 and 529 triggers a reload. The loader is reset and its entries cleared
		// before loadMembers, so the list is rebuilt from the first page instead of adding to what
		// is already shown.
		if(requestCode == 273&&resultCode == 529){
			memberLoader.reset();
			memberLoader.clear();
			loadMembers();
		}
	}
	

}
