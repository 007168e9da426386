/*
 * Receives the user's ad read records for GainOilFindListener. It keeps one record per
 * advertisement, releases the held ad page to PagedLoader's listener and then gives the filtered
 * records to the fragment's adapter and redraws it. Errors and the finish call go straight to the
 * same listener.
 */
package com.talsaro.yoututieapp.fragment;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.model.bmob.bean.ReadADRecord;
import com.talsaro.yoututieapp.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 加油赚积分
 */
class ReadRecordFilterListener extends FindListener<ReadADRecord> {
    final GainOilFindListener parent;
    final List adList;

    ReadRecordFilterListener(GainOilFindListener parent, List adList) {
        this.parent = parent;
        this.adList = adList;
    }

    @Override
    public void onSuccess(List<ReadADRecord> readADRecords) {
        Logger.info("findMeAllAdRecord-succeed:");
        // 每个广告只取第一条阅读记录
        List<ReadADRecord> dbList = new ArrayList<>();
        // Each record is compared against every one already kept; records for ads A, B, A keep the
        // first A and B.
        for (ReadADRecord adRecord : readADRecords) {
            boolean unique = true;
            for (ReadADRecord item : dbList) {
                // Every record must reference an advertisement with an object id, or this
                // comparison throws.
                if (item.getAdvertisement()
                        .getObjectId()
                        .equals(adRecord.getAdvertisement()
                                .getObjectId())) {
                    unique = false;
                    break;
                }
            }
            if (unique) {
                dbList.add(adRecord);
            }
        }

        // 并且设置加载内容: the first page creates the adapter, so the ads are delivered first and
        // the read records set on the adapter after.
        parent.delegate.onSuccess(adList);
        parent.adLoader.owner.adapter.setReadRecords(dbList);
        parent.adLoader.owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int errorCode, String msg) {
        // The ad page held in adList is not delivered on error; only the error reaches the
        // listener.
        parent.delegate.onError(errorCode, msg);
    }

    @Override
    public void onFinish() {
        // This is the only place the delegate is finished on the read-record path, since onSuccess
        // does not finish it.
        parent.delegate.onFinish();
    }
}
