/*
 * Passes the attribute map from a QQ authorisation to LoginActivity.loginWithThirdParty under the
 * platform key "qq". On error it keeps DefaultCallback's handling and also hides progress.
 */
package com.talsaro.yoututieapp;

import com.talsaro.yoututieapp.model.DefaultCallback;

import java.util.Map;

class QqLoginListener extends DefaultCallback {

    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapResult(Map<String, Object> attributeMap) {
        activity.loginWithThirdParty("qq", attributeMap);
    }

    @Override
    public void onIntStringResult(int errCode, String errInfo) {
        super.onIntStringResult(errCode, errInfo);
        activity.showProgress(false);
    }
}
