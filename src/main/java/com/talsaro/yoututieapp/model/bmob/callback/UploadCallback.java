package com.talsaro.yoututieapp.model.bmob.callback;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.c.d.m;

public class UploadCallback implements m {
    @Override
    public void a(int i) {
    }

    public void onStart() {
        ;
    }

    @Override
    public void a(String s, String s1, BmobFile bmobFile) {
        ;
    }

    @Override
    public void a(int i, String s) {
        ;
    }

    public void onFinish() {
        ;
    }
}
