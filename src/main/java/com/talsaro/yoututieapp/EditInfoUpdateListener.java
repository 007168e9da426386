/*
 * Tracks the update sent by EditInfoClickListener. Progress shows on start and hides on finish.
 * Success marks the activity saved, flags a refresh and sets a result carrying the new text, while
 * failure toasts the server message.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;

import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.util.ToastUtils;

class EditInfoUpdateListener extends UpdateListener {

    final EditInfoClickListener parent;
    final String newValue;
    EditInfoUpdateListener(EditInfoClickListener parent, String newValue) {
        this.parent = parent;
        this.newValue = newValue;
    }

    @Override
    public void onStart() {
        parent.activity.showProgress(true);
    }

    @Override
    public void onFinish() {
        parent.activity.showProgress(false);
        // Closes only when onSuccess has already set saved, so after a failure the screen stays
        // open for another try.
        if (parent.activity.saved) {
            parent.activity.closeActivity();
        }
    }

    @Override
    public void onSuccess() {
        parent.activity.saved = true;
        App.getInstance().needRefresh = true;
        Intent intent = new Intent();
        intent.putExtra("key_text", newValue);

         // Maps each field code to its result code, from 258 to 514 up to 262 to 518; any other
         // code sets no result.
         switch (parent.activity.fieldCode) {
            case 258:
                parent.activity.setResult(514, intent);
                break;
            case 259:
                parent.activity.setResult(515, intent);
                break;
            case 260:
                parent.activity.setResult(516, intent);
                break;
            case 261:
                parent.activity.setResult(517, intent);
                break;
            case 262:
             parent.activity.setResult(518, intent);
            break;
         }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showLong(parent.activity.context, "error:" + msg);
    }
}
