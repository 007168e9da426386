/*
 * Second step of the balance ranking: the count of users below the balance is already known, so
 * this receives the total user count and reports the share as a whole percentage.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.CountListener;

import com.talsaro.yoututieapp.util.Logger;

class LowBalanceRatioCallback extends CountListener {
    final UserCountCallback outer;
    final int lowerCount;

    LowBalanceRatioCallback(UserCountCallback outer, int lowerCount) {
        this.outer = outer;
        this.lowerCount = lowerCount;
    }

    @Override
    public void onSuccess(int total) {
        // The result is truncated, not rounded: 3 lower users out of 8 gives 37.5, reported as 37.
        // A total of zero with zero lower gives NaN, which the cast turns into 0.
        int percent = (int) (this.lowerCount * 1.0 / total * 100);
        this.outer.listener.onSuccess(percent);
        this.outer.listener.onFinish();
        Logger.debug("比我低油点的用户个数:" + this.lowerCount + "总用户人数:" + total);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        this.outer.listener.onFailure(errorCode, message);
        this.outer.listener.onFinish();
    }
}
