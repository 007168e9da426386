/*
 * Credits a merchant for the ad view when the user has a Vips entry. From the newest entry it
 * saves a MoneyContribute with the ad, user and merchant, and ContributeSaveListener reports on
 * that save. With no entry, the flow ends in success without a contribution.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.AppConstants;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.MoneyContribute;
import com.talsaro.yoututieapp.model.bmob.bean.Vips;
import com.talsaro.yoututieapp.util.ValidationUtils;

import java.util.List;

/**
 * 查询vip的结果回调
 */
class VipsFindListener extends FindListener<Vips> {
    final UserAdUpdateListener parent;

    VipsFindListener(UserAdUpdateListener userAdUpdateListener) {
        this.parent = userAdUpdateListener;
    }

    @Override
    public void onSuccess(List<Vips> list) {
        if (ValidationUtils.isNotEmpty(list)) {
            // The query sorts by -createdAt, so index 0 is the most recently created Vips entry.
            Vips vips = list.get(0);
            Merchant merchant = vips.getMerchant();
            MoneyContribute contribute = new MoneyContribute();
            contribute.setAdvertisement(parent.advertisement);
            contribute.setUser(parent.user);
            // Each contribution is a fixed 10, whatever the advertisement's money.
            contribute.setMoney(10);//为商户的贡献度
            contribute.setMerchant(merchant);
            contribute.save(AppConstants.CONTEXT, new ContributeSaveListener(this));
        } else {
            parent.listener.onSuccess();
        }
    }

    @Override
    public void onError(int code, String msg) {
        parent.listener.onFailure(code, msg);
    }
}
