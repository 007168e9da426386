/*
 * Pages a user's VIP entitlements from the Bmob backend through a shared instance created on the
 * first getInstance call, relaying results through VipQueryCallback.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.bean.Vips;

public class VipModel implements AppConstants {

    private static VipModel instance;

    private VipModel() {

    }

    public static VipModel getInstance() {
        if (instance == null) {
            instance = new VipModel();
        }
        return instance;
    }

    public void queryVips(
        int offset,
        int pageSize,
        String userId,
        FindListener<Vips> findListener) {

        // onStart comes before any query work; the matching onFinish comes from VipQueryCallback.
        findListener.onStart();

        // 权益查询
        BmobQuery<Vips> bmobQuery = new BmobQuery<>();
        // 关联查询
        BmobQuery<User> query = new BmobQuery<>();
        // Restricts results to entitlements whose user pointer is the _User row with this
        // objectId; with the state filter below, results come newest first, with each merchant
        // fetched along.
        query.addWhereEqualTo("objectId", userId);
        bmobQuery.addWhereMatchesQuery("user", "_User", query);
        // 设置状态为未被使用
        bmobQuery.addWhereEqualTo("state", true);

        bmobQuery.setSkip(offset);
        bmobQuery.setLimit(pageSize);
        bmobQuery.order("-createdAt");
        // 关联查询
        bmobQuery.include("merchant");

        bmobQuery.findObjects(CONTEXT, new VipQueryCallback(this, findListener));
    }
}
