/*
 * Shows a user's messages in two row layouts chosen by type. Type 3 is a merchant invitation with
 * accept and reject buttons, and every other type is a normal row whose detail link opens the
 * attached advertisement or goods. getView passes null instead of convertView to ViewHolder.get,
 * sets every text and click listener itself, and leaves convert empty. The hosting activity gets
 * the progress and error calls of the accept and reject callbacks. MessageActionListener gets
 * detail clicks and state changes.
 */
package com.talsaro.yoututieapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.Messages;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ViewUtils;

import java.util.List;

public class MessageAdapter extends BaseListAdapter<Messages> {
	/**
	 * Optional; every callback that uses it checks it for null first.
	 */
	MessageActionListener listener;
	BaseActivity activity;
	
	public void setListener(MessageActionListener listener) {
		this.listener = listener;
	}
	public MessageAdapter(Context context, List<Messages> list) {
		// The layout id passed up is -1, because getView below chooses between two layouts itself.
		super(context, list, -1);
		// The cast fails unless the adapter is built with a BaseActivity.
		this.activity =  (BaseActivity) context;
	}

	public interface MessageActionListener {
		void onDetailClick(Messages message);
		void onStateChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Logger.debug("getView:" + "position" + position + "=========" + getItem(position).toString());
		
		ViewHolder holder = null;
		final Messages item = getItem(position);
		// Type 3 marks an invitation row.
		if(item.getType()==3)
		{
			Logger.debug("position=" +position+ "item_my_message_invite_friend");
			holder = ViewHolder.get(context, null, parent, R.layout.item_my_message_invite_friend, position);
			TextView acceptbtn = holder.findView(R.id.id_accept);
			TextView rebtn = holder.findView(R.id.id_reject);
			TextView tv_innername = holder.findView(R.id.id_see_detail_name);
			// Look of an open invitation; the settled branch below overrides it.
			acceptbtn.setBackgroundResource(R.drawable.selector_bg_white_item);
			rebtn.setBackgroundResource(R.drawable.selector_bg_white_item);
			acceptbtn.setTextColor(Color.parseColor("#f0c008"));
			ViewUtils.show(tv_innername);
			final Merchant merchant = item.getMerchant();

			View layout_merchant_detail = holder.findView(R.id.id_see_detail_layout);
			layout_merchant_detail.setOnClickListener(new MessageDetailClickListener(this, item));

			acceptbtn.setText(context.getString(R.string.str_accept));
			rebtn.setText(context.getString(R.string.str_reject));
			//判断接受处理还是拒绝处理(1为同意,2为不同意)
			final Integer state = item.getState();
			// getState must be non-null, since comparing with 1 unboxes it. States 1 and 2 are
			// settled: the matching button gets its "already" text, the accept text greys out, and
			// both buttons lose their listeners and get a plain white background. Any other state
			// keeps both buttons clickable.
			if (state == 1 || state == 2) 
			{
				if (state == 1)
				{
					acceptbtn.setText(context.getString(R.string.str_already_accept));
				}else{
					rebtn.setText(context.getString(R.string.str_already_reject));
				}
				acceptbtn.setTextColor(Color.parseColor("#cbc0bf"));
				acceptbtn.setOnClickListener(null);
				rebtn.setOnClickListener(null);
				acceptbtn.setBackgroundResource(R.color.whiteffffff);
				rebtn.setBackgroundResource(R.color.whiteffffff);
			}	
			else
			{
				acceptbtn.setOnClickListener(new AcceptClickListener(this, item, merchant));
				rebtn.setOnClickListener(new RejectClickListener(this, item));
			}	
		}
		else
		{
			Logger.debug("position=" +position+ "item_my_message_normal");
			holder = ViewHolder.get(context, null, parent, R.layout.item_my_message_normal, position);
			TextView detailname = holder.findView(R.id.id_see_detail_name);
			RelativeLayout layout_merchant_detail = holder.findView(R.id.id_see_detail_layout);
			
			final Advertisement advertisement = item.getAdvertisement();
			final Goods good = item.getGoods();
			ViewUtils.show(detailname);
			// An advertisement wins over goods when both are set. With neither, the link text is
			// hidden and the row gets no click action.
			if (advertisement != null) {
				layout_merchant_detail.setOnClickListener(new AdvertisementClickListener(this, advertisement));
			} else if (good != null) {
				layout_merchant_detail.setOnClickListener(new GoodsClickListener(this, good));
			} else {
				ViewUtils.hide(detailname);
				layout_merchant_detail.setOnClickListener(null);
			}
			
			
		}
		
		// Both layouts must contain id_msg_content, since the text is set after the branch.
		TextView tv_content= holder.findView(R.id.id_msg_content);
		tv_content.setText(item.getContent());

		return holder.getConvertView();
	}

	@Override
	public void convert(ViewHolder holder, Messages item, int position, View view) {
	}

	/**
	 * Puts the bean and the flag in a Bundle under "key_bean" and "key_boolean2" and starts the
	 * target from the adapter's context, which must be an Activity.
	 */
	final void startDetail(BmobObject bean,
			Class<? extends Activity> targetActivity, boolean hideGoBuyButton) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("key_bean", bean);
		bundle.putSerializable("key_boolean2", hideGoBuyButton);
		IntentUtils.startActivity((Activity)context,targetActivity, bundle);
	}
}
