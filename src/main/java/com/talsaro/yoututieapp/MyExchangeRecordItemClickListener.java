/*
 * Opens the detail page for a tapped exchange record, passing the record itself in a Bundle.
 */
package com.talsaro.yoututieapp;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsaro.yoututieapp.model.bmob.bean.ExchangedRecord;
import com.talsaro.yoututieapp.util.IntentUtils;

class MyExchangeRecordItemClickListener implements AdapterView.OnItemClickListener {
    final MyExchangeRecordActivity myExchangeRecordActivity;

    /**
     * 构造函数
     * @param myExchangeRecordActivity 兑换记录页面
     */
    MyExchangeRecordItemClickListener(MyExchangeRecordActivity myExchangeRecordActivity) {
        this.myExchangeRecordActivity = myExchangeRecordActivity;
    }

    /**
     * 点击记录条目
     * @param parent   适配器视图
     * @param view     点击的视图
     * @param position 位置
     * @param id       唯一id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The item comes from whatever adapter the list holds, so that adapter's items must be
        // ExchangedRecord or the cast fails.
        ExchangedRecord record = (ExchangedRecord) parent.getAdapter().getItem(position);
        Bundle bundle = new Bundle();
        // ExchangeAfterDetailActivity has to read the record back under the same key_bean key.
        bundle.putSerializable("key_bean", record);
        IntentUtils.startActivity(myExchangeRecordActivity.activity,
                ExchangeAfterDetailActivity.class, bundle);
    }
}
