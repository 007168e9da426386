/*
 * Lists past search records plus one extra trailing row that holds the clear-history button.
 * getCount reports one more than the stored records. getItem goes through getRecord, which catches
 * any exception from the parent lookup and returns null. bindRecord uses the last position to swap
 * the text and divider for the clear button.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.bean.SearchRecordBean;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.util.ViewUtils;

import java.util.List;

public class SearchRecordAdapter extends BaseListAdapter
{
	public SearchRecordAdapter(Context context, List<SearchRecordBean> list)
	{
		super(context, list, R.layout.item_search_record);
	}

	public void bindRecord(ViewHolder holder, SearchRecordBean item, int position, View view)
	{
		TextView tv_text = holder.findView(R.id.id_text);
		View line = holder.findView(R.id.id_line);
		TextView clearButton = holder.findView(R.id.id_clear_record);
		if(item!=null)//最后一项没有数据，item会为null
		{
		// A leading space is added after trimming the stored text.
		tv_text.setText(" "+item.getSearchContent().trim());
		}
		// With no clear listener set, the button is not given one here.
		if (listener != null)
		{
			clearButton.setOnClickListener(listener);
		}
		// With 3 records getCount is 4, so position 3 is the clear-button row and positions 0 to 2
		// show text.
		if (position == getCount() - 1)//最后一个显示清除历史记录按钮
		{
			ViewUtils.hide(line, tv_text);
			ViewUtils.show(clearButton);
		}
		else
		{
			ViewUtils.show(line, tv_text);
			ViewUtils.hide(clearButton);
		}

	}

	@Override
	public void convert(ViewHolder holder, Object item, int position, View view)
	{
		bindRecord(holder, (SearchRecordBean) item, position, view);
	}

	@Override
	public Object getItem(int position)
	{
		return getRecord(position);
	}

	@Override
	public int getCount()
	{
		int count = super.getCount();
		// The extra row makes an empty history still show the clear button alone.
		return count + 1;
	}

	public SearchRecordBean getRecord(int position)
	{
		SearchRecordBean b = null;
		try
		{
			b = (SearchRecordBean) super.getItem(position);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return b;
	}

	private View.OnClickListener listener;

	public void setClearListener(View.OnClickListener listener)
	{
		this.listener = listener;
	}
}
