/*
 * Sits between the advertisement query and PagedLoader's listener. After a successful page, a
 * logged-in user with the app's needCheckAdRecord flag set triggers a read-record query, and
 * ReadRecordFilterListener delivers the ads later. Otherwise the ads go straight to the delegate,
 * which is also finished here.
 */
package com.talsaro.yoututieapp.fragment;

import cn.bmob.v3.listener.FindListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.model.AdRecordModel;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;

import java.util.List;

/**
 * 加油赚积分
 */
class GainOilFindListener extends FindListener<Advertisement> {
    final GainOilAdLoader adLoader;
    final FindListener delegate;

    GainOilFindListener(GainOilAdLoader adLoader, FindListener delegate) {
        this.adLoader = adLoader;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(final List<Advertisement> list) {
        if (App.getInstance().isLogin()) {
            if (App.getInstance().needCheckAdRecord) {
                // The flag is cleared before the query starts, so only one page after it is set
                // waits for read records.
                App.getInstance().needCheckAdRecord = false;
                AdRecordModel.getInstance().queryAdRecordPage(0, 0,
                        App.getInstance().getCurrentUser().getObjectId(), new ReadRecordFilterListener(this, list), false);
            } else {
                delegate.onSuccess(list);
                delegate.onFinish();
            }
        } else {
            delegate.onSuccess(list);
            delegate.onFinish();
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
        // The delegate is finished here because this listener's own onFinish does nothing.
        delegate.onError(errorCode, msg);
        delegate.onFinish();
    }

    @Override
    public void onFinish() {
    }
}
