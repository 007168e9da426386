// Stands in for the Bmob SDK's OtherLoginListener: third-party sign-in; onSuccess gets the stored authData.
package cn.bmob.v3.listener;

import org.json.JSONObject;

public abstract class OtherLoginListener extends BaseListener {
    public abstract void onSuccess(JSONObject authData);

    public abstract void onFailure(int code, String msg);
}
