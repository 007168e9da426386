/*
 * Binds each member-card bean to a card row: the bean's bg value sets the row background, the
 * merchant supplies the round photo and the name, and the bean supplies the card number.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.bean.MyMemberKaBean;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.view.RoundImageView;

import java.util.List;

public class MemberCardAdapter extends BaseListAdapter<MyMemberKaBean>
{

	public MemberCardAdapter(Context context, List<MyMemberKaBean> list)
	{
		super(context, list, R.layout.item_my_member_ka);
	}

	@Override
	public void convert(ViewHolder holder, MyMemberKaBean item, int position, View view)
	{
		RoundImageView iv = holder.findView(R.id.id_merchant_pic);
		TextView tv_merchantname = holder.findView(R.id.id_merchant_name);
		TextView tv_cardid = holder.findView(R.id.id_member_ka_number);
		View topbg = holder.findView(R.id.id_root);
		// getMerchant must return non-null, since photo and name are read from it directly.
		Merchant merchant = item.getMerchant();
		// bg is used as a resource id, so it must name a drawable or color.
		topbg.setBackgroundResource(item.bg);
		ImageLoader.load(iv, merchant.getPhoto());
		tv_merchantname.setText(merchant.getName());
		tv_cardid.setText(item.getCardId());
	}
}
