package com.talsaro.yoututieapp.model.bmob.callback;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.c.d.m;

public class UploadCallback implements m {
    @Override
    public void a(int i) {
    }

    public void onUploadStart() {
        ;
    }

    @Override
    public void a(String s, String s1, BmobFile bmobFile) {
        onUploadSuccess(s, s1, bmobFile);
    }

    public void onUploadSuccess(String fileName, String url, BmobFile bmobFile) {
    }

    @Override
    public void a(int i, String s) {
        onUploadError(i, s);
    }

    public void onUploadError(int code, String msg) {
    }

    public void onFinish() {
        ;
    }
}
