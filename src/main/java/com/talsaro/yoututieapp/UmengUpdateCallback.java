/*
 * Turns the result of an update check into feedback on the settings screen. Status 0 hands the
 * response to the update dialog, and 1 to 3 each show a different short toast. Any other status
 * does nothing.
 */
package com.talsaro.yoututieapp;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.talsaro.yoututieapp.util.ToastUtils;

class UmengUpdateCallback implements UmengUpdateListener {
    final AppSettingActivity activity;

    UmengUpdateCallback(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse response) {
        switch (status) {
            case 0:
                // Only status 0 reads response; the toast cases ignore it.
                UmengUpdateAgent.showUpdateDialog(activity.context, response);
                break;
            case 1:
                ToastUtils.showShort(activity.context, "\u5F53\u524D\u5DF2\u7ECF\u6700\u65B0\u7248\u672C");
                break;
            case 2:
                ToastUtils.showShort(activity.context, "\u6CA1\u6709wifi\u8FDE\u63A5\uFF0C \u53EA\u5728wifi\u4E0B\u66F4\u65B0");
                break;
            case 3:
                ToastUtils.showShort(activity.context, "\u7F51\u7EDC\u8D85\u65F6");
                break;
            default:
                break;
        }
    }
}
