/*
 * Records on the app-wide App instance whether the update that submits the channel id and device
 * type succeeded, and logs each outcome.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.util.Logger;

class ChannelSubmitListener extends UpdateListener {

    final MainActivity activity;

    ChannelSubmitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Logger.debug("submitChannelIdAndDeviceType-onSucceed");
        // The flag lives on the App singleton rather than on MainActivity, so it stays set after
        // the activity is gone; a failure resets it to false.
        App.getInstance().channelSubmitted = true;
    }

    @Override
    public void onFailure(int i, String s) {
        Logger.debug("submitChannelIdAndDeviceType-onFailure");
        App.getInstance().channelSubmitted = false;
    }
}
