/*
 * Finishes the profile photo change after the user record is updated. It flags the new photo for
 * the screen and a refresh for the app, swaps the placeholder text for the image view, and shows a
 * bitmap loaded from the local file at the avatar size.
 */
package com.talsaro.yoututieapp;

import android.graphics.Bitmap;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.util.BitmapUtils;
import com.talsaro.yoututieapp.util.ViewUtils;

class PhotoUpdateListener extends UpdateListener
{
    final FileUploadListener listener;


    PhotoUpdateListener(FileUploadListener listener) {this.listener = listener;}


    @Override
    public void onFinish()
    {
        listener.activity.showProgress(false);
    }

    @Override
    public void onSuccess()
    {
        listener.activity.hasNewPhoto = true;
        App.getInstance().needRefresh = true;
        ViewUtils.show(listener.activity.photoView);
        ViewUtils.hide(listener.activity.photoText);
        // The image comes from the local path kept by the upload listener, not from the uploaded
        // URL, so no download is needed.
        Bitmap bitmap = BitmapUtils.loadScaledBitmap(listener.path, listener.activity.avatarSize, listener.activity.avatarSize);
        listener.activity.photoView.setImageBitmap(bitmap);
    }

    @Override
    public void onFailure(int code, String msg)
    {
        listener.activity.showError(code);
        listener.activity.showProgress(false);
    }
}
