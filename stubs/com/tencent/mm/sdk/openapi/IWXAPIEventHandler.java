// Stand-in for the WeChat SDK's callback: the app's entry activity gets the answer in onResp.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
