/*
 * Opens MemberKaDetailActivity for the tapped member card, passing the card bean in the intent
 * extras and waiting for a result.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talsaro.yoututieapp.bean.MyMemberKaBean;
import com.talsaro.yoututieapp.util.IntentUtils;

class MyMemberKaItemClickListener implements AdapterView.OnItemClickListener {
    final MyMemberKaActivity myMemberKaActivity;

    /**
     * 构造函数
     */
    MyMemberKaItemClickListener(MyMemberKaActivity activity) {
        this.myMemberKaActivity = activity;
    }

    /**
     * 会员卡条目点击事件
     * @param parent   适配器视图
     * @param view     条目视图
     * @param position 位置
     * @param id       唯一id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The bean is taken from the list's current adapter, so that adapter's items must be
        // MyMemberKaBean.
        MyMemberKaBean bean = (MyMemberKaBean) parent.getAdapter()
                .getItem(position);
        Intent intent = new Intent(myMemberKaActivity.activity,
                MemberKaDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_bean", bean);
        intent.putExtras(bundle);
        // The activity's result handling must match request code 273 to react when the detail page
        // returns.
        IntentUtils.startActivityForResult(myMemberKaActivity.activity,
                intent, 273);
    }
}
