/*
 * Lists gift exchange records in a paged pull-to-refresh list. The first page loads as soon as the
 * views are found, and records are opened through MyExchangeRecordItemClickListener.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.widget.TextView;

import com.talsaro.yoututieapp.adapter.ExchangeRecordAdapter;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.bmob.bean.ExchangedRecord;
import com.talsaro.yoututieapp.util.PagedLoader;
import com.talsaro.yoututieapp.view.PulltoRefreshListView;

public class MyExchangeRecordActivity extends BaseActivity {
	private PulltoRefreshListView exchangeListView;
	ExchangeRecordAdapter exchangeAdapter;
	PagedLoader<ExchangedRecord> exchangeLoader = new PagedLoader<ExchangedRecord>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView(new HeadViewHelper().showPlainTitle("兑换记录"), true,
				false, false, R.layout.include_refresh_list);
		// autoRefresh is switched off before findViews runs, because findViews already starts the
		// first load.
		exchangeLoader.autoRefresh=false;
		findViews();
		setListeners();
	}

	@Override
	protected void findViews() {
		exchangeListView = findView(R.id.id_list);
		((TextView) findView(R.id.id_empty_text)).setText("没有兑换礼品，快去兑换一款心怡的礼品吧~");
		exchangeLoader.load(this, exchangeListView,
				new MyExchangeRecordCallback(this));
	}

	@Override
	protected void setListeners() {
		// The click listener is attached after findViews, so the list view it is set on has
		// already been looked up.
		exchangeListView
				.setOnItemClickListener(new MyExchangeRecordItemClickListener(
						this));
	}

}
