/*
 * SaveListener that also requires subclasses to accept a typed save result through onSaveResult.
 */
package com.talsaro.yoututieapp.model.bmob.callback;

import cn.bmob.v3.listener.SaveListener;

public abstract class SaveResultCallback<T> extends SaveListener {
    public abstract void onSaveResult(T result);
}
