/*
 * After the user's total money is saved, looks up the user's Vips entries, newest first and with
 * the merchant included, and hands them to VipsFindListener, which may credit a merchant. The
 * listener field holds what updateUserTotalMoney received, and the final success and each later
 * failure end up there.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.model.AppConstants;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.bean.Vips;

/**
 * 更新用户总金额
 */
class UserAdUpdateListener extends UpdateListener {
    final AdvertisementRepository repository;
    final User user;
    final Advertisement advertisement;
    final UpdateListener listener;

    UserAdUpdateListener(AdvertisementRepository advertisementRepository, User user, Advertisement advertisement, UpdateListener listener) {
        this.repository = advertisementRepository;
        this.user = user;
        this.advertisement = advertisement;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        BmobQuery<Vips> vipsQuery = new BmobQuery<>();
        BmobQuery<User> query = new BmobQuery<>();
        query.addWhereEqualTo("objectId", user.getObjectId());
        // Vips rows are matched through their user pointer to the _User row with this user's
        // objectId.
        vipsQuery.addWhereMatchesQuery("user", "_User", query);
        vipsQuery.order("-createdAt");
        vipsQuery.include("merchant");
        vipsQuery.findObjects(AppConstants.CONTEXT, new VipsFindListener(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
    }
}
