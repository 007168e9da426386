/*
 * Binds each order to a record row with the merchant's photo and name, the order time and a list
 * of service names. The order state then picks what the right-hand area shows: the price, an
 * active pay button, or a status text.
 */
package com.talsaro.yoututieapp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;
import com.talsaro.yoututieapp.framework.BaseListAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.StringUtils;
import com.talsaro.yoututieapp.util.ValidationUtils;
import com.talsaro.yoututieapp.util.ViewUtils;

import java.util.List;

public class OrderAdapter extends BaseListAdapter<Order>
{

	public OrderAdapter(Context context, List<Order> list)
	{
		super(context, list, R.layout.item_order_record);
	}

	@Override
	public void convert(ViewHolder holder, Order item, int position, View view)
	{
		NetworkImageView pic = holder.findView(R.id.id_pic);
		TextView name = holder.findView(R.id.id_name);
		TextView service_content = holder.findView(R.id.id_service_content);
		TextView time = holder.findView(R.id.id_time);
		TextView gopay = holder.findView(R.id.id_go_pay);
		TextView status = holder.findView(R.id.id_status);
		TextView money = holder.findView(R.id.id_money);
		View yellow_view = holder.findView(R.id.id_yellow_view);

		// getMerchant must return non-null, since photo and name are read from it directly.
		Merchant merchant = item.getMerchant();
		ImageLoader.load(pic, merchant.getPhoto());
		name.setText(merchant.getName());
		// getOrderTime must be non-null; its date string is shown as stored.
		time.setText(item.getOrderTime().getDate());
		StringBuilder sb = new StringBuilder();
		List<ServiceInfoDetailBean> services = item.getServices();
		if (ValidationUtils.isNotEmpty(services))
		{
			for (ServiceInfoDetailBean bean : services)
			{
				sb.append(bean.name + " ");
			}
			// Names are joined with spaces and the trailing space trimmed, so "Wash" and "Wax"
			// give "Wash Wax". With no services the text is never set.
			service_content.setText(sb.toString().trim());
		}

		// The listener is attached in every state; only the visibility and clickable flag set
		// below decide whether it can fire.
		gopay.setOnClickListener(new PayClickListener(this, item));

		int mState = item.getState();// 1:等待接单，2:商家接单，3:服务完成，5:等待支付
		//状态为4时隐藏gopay，显示金额
		if (mState == 4)
		{
			ViewUtils.show(money, yellow_view);//金额,yellow
			ViewUtils.hide(status, gopay);
			// getPrice must be non-null; its double value is formatted and prefixed with "￥".
			money.setText("￥" + StringUtils.formatPrice(item.getPrice().doubleValue()));
		}
		else
		{
			// Default for states other than 4: the pay button is hidden and not clickable, and
			// only state 5 turns it back on. States outside 1, 2, 3 and 5 leave the status text
			// unchanged.
			ViewUtils.hide(money, yellow_view);
			ViewUtils.show(status, gopay);
			ViewUtils.hide(gopay);
			gopay.setClickable(false);
			switch (mState)
			{
				case 1:
					status.setText("等待接单");
					break;
				case 2:
					status.setText("商家接单");
					break;
				case 3:
					status.setText("服务完成");
					break;
				case 5:
					ViewUtils.show(gopay);
					gopay.setBackgroundResource(R.color.yellowf0c008);
					status.setText("等待支付");
					gopay.setClickable(true);
					break;
			}
		}

	}
}
