/*
 * Supplies fixed display data for merchant lists: the sort options a filter shows, in a fixed
 * order, and the colour and icon for a service card chosen by exact name match.
 */
package com.talsaro.yoututieapp.util;

import android.graphics.Color;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.bean.FilterBean;

import java.util.ArrayList;
import java.util.List;

public final class FilterOptionsProvider {

    private FilterOptionsProvider() {
    }

    /** The merchant sort options: nearest first (the default), or best rated first. */
    public static List<FilterBean> getOptions() {
        // A new list each call, so callers may change it; index 0 is the nearest-first option,
        // index 1 the best-rated one.
        List<FilterBean> options = new ArrayList<FilterBean>();
        for (String name : new String[]{"距离最近的", "评价最好的"}) {
            FilterBean option = new FilterBean();
            option.setName(name);
            options.add(option);
        }
        return options;
    }

    /** A service card's colour and icon by the service's name; other services share one style. */
    public static Integer[] getServiceStyle(String serviceName) {
        // Index 0 of the result is a colour int, index 1 a drawable id; a null or unknown name
        // falls through to the grey style.
        if ("洗车".equals(serviceName)) {
            return new Integer[]{Color.parseColor("#4fa3e0"), R.drawable.icon_service_wash};
        } else if ("保养".equals(serviceName)) {
            return new Integer[]{Color.parseColor("#5cb85c"), R.drawable.icon_service_care};
        } else if ("美容".equals(serviceName)) {
            return new Integer[]{Color.parseColor("#e67ab0"), R.drawable.icon_service_beauty};
        } else if ("维修".equals(serviceName)) {
            return new Integer[]{Color.parseColor("#f0a030"), R.drawable.icon_service_repair};
        }
        return new Integer[]{Color.parseColor("#9e9e9e"), R.drawable.icon_service_other};
    }
}
