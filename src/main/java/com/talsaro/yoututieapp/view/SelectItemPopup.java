/*
 * A full-screen PopupWindow that lists adapter items. The constructor sets the size, background
 * and touch behaviour, then initView inflates pop_select, binds the adapter to its ListView and
 * attaches the dismiss and item-click helpers. The package-private fields listView, maxHeight,
 * adapter and callback are read by those helpers and by HeightClampTask. limitListHeight lets the
 * list size itself, then caps it at maxHeight after layout.
 */
package com.talsaro.yoututieapp.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.util.ViewUtils;

public class SelectItemPopup extends PopupWindow {

    private static final String TAG = "SelectItemPop";
    private Context context;
    ListView listView;
    private View contentView;
    /**
     * The limit is 552 passed through ViewUtils.scale on the vertical axis.
     */
    int maxHeight = ViewUtils.scale(552, ViewUtils.Axis.H);
    BaseListAdapter adapter;
    OnSelectListener callback;

    public interface OnSelectListener {
        void onSelect(int position, Object data, View view);
    }

    public void setOnSelectListener(OnSelectListener callback) {
        this.callback = callback;
    }

    public SelectItemPopup(Context context, BaseListAdapter adapter) {
        super(context);
        this.context = context;
        this.adapter = adapter;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches dismiss a PopupWindow only when it has a background, so an empty
        // BitmapDrawable is set.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        contentView = ViewUtils.inflateWithParent(R.layout.pop_select, (ViewGroup) null);
        listView = (ListView) contentView.findViewById(R.id.id_select_list);

        listView.setAdapter(adapter);
        // Tapping id_click_dis closes the popup.
        contentView.findViewById(R.id.id_click_dis).setOnClickListener(new DismissClickListener(this));
        // Item clicks only notify the callback; they don't close the popup.
        listView.setOnItemClickListener(new ItemClickListener(this));
        setContentView(contentView);
    }

    public void limitListHeight() {//当高度超过限制是 限制高度为最大高度
        // Going back to WRAP_CONTENT drops any earlier cap, so the list can measure its natural
        // height before HeightClampTask compares it with maxHeight.
        listView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //获取组件高度有问题 主线程不把布局画完是获取不到高度的 所以需要异步
        listView.post(new HeightClampTask(this));
    }

}
