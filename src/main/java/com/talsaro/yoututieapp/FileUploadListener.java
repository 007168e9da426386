/*
 * Handles a profile photo upload from the user info screen. Once the file is stored, it updates
 * the current user with a user holding only the new photo URL. It passes itself to the photo
 * update listener so the local path can be shown afterwards.
 */
package com.talsaro.yoututieapp;

import cn.bmob.v3.datatype.BmobFile;

import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.callback.UploadCallback;
import com.talsaro.yoututieapp.util.Logger;

class FileUploadListener extends UploadCallback
{
    final UserInfoActivity activity;
    final String path;

    FileUploadListener(UserInfoActivity activity, String path)
    {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onUploadStart()
    {
        activity.showProgress(true);
    }

    @Override
    public void onUploadSuccess(String path, String message, BmobFile bmobFile)
    {
        Logger.info("上传文件成功：url=" + bmobFile.getUrl());
        // The fresh user object holds just the photo field, so the update touches only the photo
        // of the current user's object id.
        User authUser = new User();
        authUser.setPhoto(bmobFile.getUrl());
        activity.userManager.updateUser(authUser, activity.currentUser.getObjectId(), new PhotoUpdateListener(this));
    }

    @Override
    public void onUploadError(int code, String msg)
    {
        activity.showError(code);
        activity.showProgress(false);
    }
}
