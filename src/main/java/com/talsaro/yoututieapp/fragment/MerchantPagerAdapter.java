/*
 * Builds the map-mode pager pages for MaintainCarFm. Each page shows one merchant's numbered name,
 * address and star rating. Three views on the page are wired to detail, call and navigation
 * listeners bound to that merchant. Positions wrap around the merchant list, so the count given to
 * the base class can exceed the list size.
 */
package com.talsaro.yoututieapp.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.framework.AbstractPagerAdapter;
import com.talsaro.yoututieapp.framework.ViewHolder;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;

import java.util.List;

class MerchantPagerAdapter extends AbstractPagerAdapter {

    /**
     * Package-visible so the click listeners can reach the fragment's activity.
     */
    final MaintainCarFm maintainFm;
    private final List merchants;

    MerchantPagerAdapter(MaintainCarFm maintainCarFm, int count, List merchants) {
        super(count);
        this.maintainFm = maintainCarFm;
        this.merchants = merchants;
    }

    @Override
    public Object createItem(ViewGroup container, int position) {
        // Wraps the position onto the list. Example: with 3 merchants, position 7 gives 7 % 3 = 1,
        // shown as "2.". An empty list makes this modulo throw, so the list must not be empty.
        int pos = position % merchants.size();
        final Merchant merchant = (Merchant) merchants.get(pos);
        ViewHolder vHolder = ViewHolder.get(maintainFm.getContext(), maintainFm.emptyView, container, R.layout.item_map_mode, pos);
        TextView tvName = vHolder.findView(R.id.id_merchant_name);
        TextView tvAddress = vHolder.findView(R.id.id_merchant_address);
        RatingBar ratingBar = vHolder.findView(R.id.id_merchant_grade);
        tvName.setText((pos + 1) + "." + merchant.getName());
        tvAddress.setText(merchant.getAddress());
        // The star value is scaled by 5 and rounded to whole stars. Example: 0.7 gives 3.5, which
        // Math.round turns into 4.
        ratingBar.setRating(Math.round(merchant.getStar().floatValue() * 5.0F));
        View root = vHolder.getConvertView();
        root.findViewById(R.id.id_main_ll).setOnClickListener(new MerchantDetailClickListener(this, merchant));
        root.findViewById(R.id.id_btn_call_merchant).setOnClickListener(new MerchantCallClickListener(this, merchant));
        root.findViewById(R.id.id_btn_gps).setOnClickListener(new MerchantGpsClickListener(this, merchant));
        return root;
    }
}
