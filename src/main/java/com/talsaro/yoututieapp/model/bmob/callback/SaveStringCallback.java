/*
 * SaveListener that also requires subclasses to accept a String id through onSaveSuccess.
 */
package com.talsaro.yoututieapp.model.bmob.callback;

import cn.bmob.v3.listener.SaveListener;

public abstract class SaveStringCallback extends SaveListener {
    public abstract void onSaveSuccess(String id);
}
