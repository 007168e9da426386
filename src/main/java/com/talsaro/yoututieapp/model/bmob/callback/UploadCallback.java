/*
 * Upload listener with empty hooks for subclasses to override. The three-argument a passes file
 * name, url and BmobFile to onUploadSuccess, and a with a code and message passes both to
 * onUploadError.
 */
package com.talsaro.yoututieapp.model.bmob.callback;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.c.d.m;

public class UploadCallback implements m {
    /**
     * Progress values are dropped here; onUploadStart and onFinish are never called from this
     * class.
     */
    @Override
    public void a(int progress) {
    }

    public void onUploadStart() {
    }

    @Override
    public void a(String fileName, String url, BmobFile bmobFile) {
        onUploadSuccess(fileName, url, bmobFile);
    }

    public void onUploadSuccess(String fileName, String url, BmobFile bmobFile) {
    }

    @Override
    public void a(int code, String msg) {
        onUploadError(code, msg);
    }

    public void onUploadError(int code, String msg) {
    }

    public void onFinish() {
    }
}
