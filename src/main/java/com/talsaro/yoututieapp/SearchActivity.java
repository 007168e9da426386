/*
 * Search page with two modes picked by the key_action extra. Service mode, the default, hands the
 * typed keyword back to the caller, while car mode looks up matching car series in the local DAO
 * and lists them. Each mode keeps its own search history, loaded through SearchRecordManager under
 * searchType "merchant" or "car" and shown in recordList. Every non-blank search is recorded
 * before the mode-specific step runs.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talsaro.yoututieapp.adapter.CarSeriesAdapter;
import com.talsaro.yoututieapp.adapter.SearchRecordAdapter;
import com.talsaro.yoututieapp.bean.SearchRecordBean;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.UserModel;
import com.talsaro.yoututieapp.model.bmob.bean.CarSeries;
import com.talsaro.yoututieapp.model.dao.CarSeriesDao;
import com.talsaro.yoututieapp.model.dao.SearchRecordManager;
import com.talsaro.yoututieapp.model.advert.UserRepository;
import com.talsaro.yoututieapp.util.KeyboardUtils;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.StringUtils;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.util.ValidationUtils;
import com.talsaro.yoututieapp.util.ViewUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Values of key_action; MODE_SERVICE is also the fallback.
     */
    public static final int MODE_SERVICE = 1;
    public static final int MODE_CAR = 2;
    ListView recordList;
    private ListView resultList;
    TextView emptyHint;
    View dividerLine;
	private TextView searchButton;
    private EditText searchBox;
    private SearchRecordAdapter recordAdapter;
    private CarSeriesAdapter carSeriesAdapter;
    /**
     * Backing list shared with carSeriesAdapter; it is changed in place, so the adapter sees
     * changes after notifyDataSetChanged.
     */
    private List<CarSeries> carSeriesList = new ArrayList<>();
    SearchRecordManager recordManager;
    List<SearchRecordBean> records;
    private int mode;
    /**
     * History category; it is set before the records load, so each mode reads only its own
     * history.
     */
    String searchType = "merchant";
    private UserModel dataService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initContentView(null, false, false, false, R.layout.activity_search);

        mode = getIntent().getIntExtra("key_action", MODE_SERVICE);//默认是搜索商户

        if (mode == MODE_CAR) {
            searchType = "car";
        }
        recordManager = SearchRecordManager.getInstance();
        // Loaded before initViews, which builds recordAdapter from this list.
        records = recordManager.getRecords(searchType);

        dataService = new UserRepository();

        initViews();
        bindListeners();
        // Runs after initViews because it resizes emptyHint, which is assigned there.
        adjustLayoutHeights();

        if (mode == MODE_CAR) {
            searchBox.setHint("搜索车型");
        } else {
            searchBox.setHint("搜索服务或门店");
        }
    }

    @Override
    protected void bindListeners() {
        searchBox.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        resultList.setOnItemClickListener(new CarSeriesItemClickListener(this));
        recordList.setOnItemClickListener(new SearchHistoryClickListener(this));
        recordAdapter.setClearListener(new ClearHistoryClickListener(this));
    }

    @Override
    protected void initViews() {
        resultList = findView(R.id.id_info_show);//记录搜索结果
        dividerLine = findView(R.id.id_line);
    	searchButton = findView(R.id.id_search);
    	searchBox = findView(R.id.id_search_box);
        recordList = findView(R.id.id_list_search_record);//展示所有的有效记录
        emptyHint = findView(R.id.id_des);

        recordAdapter = new SearchRecordAdapter(context, records);
        recordList.setAdapter(recordAdapter);

        // Only car mode gets a result adapter; carSeriesAdapter stays null in service mode, where
        // onClick never uses it.
        if (mode == MODE_CAR) {
            carSeriesAdapter = new CarSeriesAdapter(context, carSeriesList);
            resultList.setAdapter(carSeriesAdapter);
        }

        KeyboardUtils.showSoftInput(searchBox, this);
        // The history list, divider and emptyHint are shown only when saved records exist.
        if (ValidationUtils.isNotEmpty(records)) {
            ViewUtils.show(dividerLine, emptyHint, recordList);
        }
    }

    private void adjustLayoutHeights() {
        // Scales fixed heights of 159 and 115 along the H axis.
        findView(R.id.id_title).getLayoutParams().height = ViewUtils.scale(159, ViewUtils.Axis.H);
        emptyHint.getLayoutParams().height = ViewUtils.scale(115, ViewUtils.Axis.H);
    }

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
	        case R.id.id_search://开始搜索
	        	// Trimmed, so input made only of spaces counts as empty and shows a toast.
	        	String keyword = searchBox.getText().toString().trim();
	        	if (StringUtils.isNotEmpty(keyword)) {
                    //添加记录
                    recordManager.addRecord(createSearchRecord(keyword));

                    if (mode == MODE_SERVICE) {//选择服务，单击直接返回
                        returnResult(keyword);
                    } else {
                        // Cleared before each query so old matches disappear; when nothing
                        // matches, the adapter is still refreshed, now with an empty list.
                        carSeriesList.clear();

                        CarSeriesDao dao = CarSeriesDao.getInstance();
                        List<CarSeries> list = dao.queryByName(keyword);
                        Logger.info("搜索查找到的数据:" + list.toString());
                        if (ValidationUtils.isNotEmpty(list)) {
                            ViewUtils.show(resultList);
                            carSeriesList.addAll(list);
                        }
                        carSeriesAdapter.notifyDataSetChanged();
                    }
	        	} else {
	        		ToastUtils.showShort(context, "请输入内容");
	        	}
                break;
	        default:
                break;
	    }
    }

    /**
     * Hides the keyboard, returns the keyword under key_text with result code 512, and closes the
     * page.
     */
    void returnResult(String keyword) {
        KeyboardUtils.hideSoftInput(searchBox, context);

        Intent intent = new Intent();
        intent.putExtra("key_text", keyword);

        setResult(512, intent);

        closeActivity();
    }

    /**
     * createdAt holds the current time in milliseconds, as a string.
     */
    private SearchRecordBean createSearchRecord(String keyword) {
        SearchRecordBean record = new SearchRecordBean();
        record.setCreatedAt("" + new Date().getTime());
        record.setType(searchType);
        record.setSearchContent(keyword);
        return record;
    }
}
