/*
 * Shows the user's collected oil points: the total taken from the current user and a paged list of
 * money detail records inside a MultiStateView. findViews sets up the state views, binds the text
 * views and starts the first load. showTotalOli runs after that, since it writes into a text view
 * that findViews binds.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.widget.TextView;

import com.talsaro.yoututieapp.adapter.MoneyDetailAdapter;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.bmob.bean.MoneyDetailRecord;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.view.MultiStateView;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

public class OliDetailActivity extends BaseActivity {
	TextView collectedText, exchangeText;
	MoneyDetailAdapter oliAdapter;
	private TextView totalOliText;
	MultiStateView stateView;
	boolean firstLoad = true;
	PagedLoader<MoneyDetailRecord> oliLoader = new PagedLoader<MoneyDetailRecord>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(new HeadViewHelper().showPlainTitle("集油明细"), false, false, false, R.layout.activity_oli_detail);
		oliLoader.autoRefresh = false;
		findViews();
		setListeners();
		showTotalOli();
	}
	/***
	 * 显示总油点
	 */
	private void showTotalOli() {
		User u = App.getInstance().getCurrentUser();
		// Appending an empty string hands the total to setText as text.
		totalOliText.setText(u.getTotalMoney()+"");
	}
	@Override
	protected void findViews() {
		stateView = findView(R.id.id_multstateview);
		// State 0 uses the refresh list layout and state 2 uses the empty view. The lookups of the
		// empty text and the list come after this setup.
		stateView.setViewForState(R.layout.include_refresh_list, 0, true);
		stateView.setViewForState(R.layout.empty_view, 2);
		((TextView) findView(R.id.id_empty_text)).setText("快去赚油点吧~");
		collectedText = findView(R.id.id_shouji);
		exchangeText = findView(R.id.id_duihuan);
		totalOliText = findView(R.id.id_total_oli);
		oliLoader.load(this, (PulltoRefreshListView) findView(R.id.id_list), new OliDetailCallback(this));
	}

	@Override
	protected void setListeners() {
	}

}
