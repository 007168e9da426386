/*
 * After the read record is saved, writes a MoneyDetailRecord for the money the user got from this
 * advertisement, and lets MoneyDetailSaveListener report to the listener given to saveReadRecord.
 * If the read record fails to save, the money record is skipped and the error is passed up.
 */
package com.talsaro.yoututieapp.model.advert;

import cn.bmob.v3.listener.SaveListener;

import com.talsaro.yoututieapp.model.MoneyDetailModel;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.bmob.bean.MoneyDetailRecord;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.Logger;

/**
 * 保存广告阅览记录
 */
 class ReadRecordSaveListener extends SaveListener {
     final AdvertisementRepository repository;
     final Advertisement advertisement;
     final User user;
     final SaveListener listener;

    ReadRecordSaveListener(AdvertisementRepository advertisementRepository, Advertisement advertisement, User user, SaveListener listener) {
        this.repository = advertisementRepository;
        this.advertisement = advertisement;
        this.user = user;
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        Logger.info("增加广告记录成功");
        // Photo, title and money are copied from the advertisement, and the ad itself is linked as
        // well; isGood is set to false for every record made on this path.
        MoneyDetailRecord moneyRecord = new MoneyDetailRecord();
        moneyRecord.setPhoto(advertisement.getPhoto());
        moneyRecord.setTitle(advertisement.getTitle());
        moneyRecord.setAdvertisement(advertisement);
        moneyRecord.setMoney(advertisement.getMoney());
        moneyRecord.setUser(user);
        moneyRecord.setIsGood(false);
        MoneyDetailModel.getInstance().saveRecord(moneyRecord, new MoneyDetailSaveListener(this));
    }

    @Override
    public void onFailure(int code, String msg) {
        listener.onFailure(code, msg);
        Logger.info("增加广告记录失败");
    }
}
