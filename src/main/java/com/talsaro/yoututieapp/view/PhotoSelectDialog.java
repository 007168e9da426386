/*
 * A dialog offering two photo options, taking a picture or picking one. The constructor inflates
 * dialog_photo_select as the content and routes clicks on the gap view, the two options and the
 * cancel button to onClick. The gap view and the cancel button only dismiss the dialog. The two
 * options dismiss it and then notify OnPhotoSelectListener. show() stretches the window to the
 * width from App's screen size.
 */
package com.talsaro.yoututieapp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.app.App;

public class PhotoSelectDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    private OnPhotoSelectListener listener;
    private TextView pickPicView;
    private TextView takePicView;

    public void setOnPhotoSelectListener(OnPhotoSelectListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoSelectListener {
        void onTakePic();

        void onPickPic();
    }

    public PhotoSelectDialog(Context context) {
        super(context, R.style.style_my_dialog);
        getLayoutInflater();
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_photo_select, null);
        setContentView(contentView);
        initViews();
    }

    private void initViews() {
        // The gap view also dismisses the dialog when tapped.
        findViewById(R.id.view_gap).setOnClickListener(this);

        pickPicView = (TextView) findViewById(R.id.tv_get_pic);
        takePicView = (TextView) findViewById(R.id.tv_take_pic);
        takePicView.setOnClickListener(this);
        pickPicView.setOnClickListener(this);
        findViewById(R.id.tv_cancle).setOnClickListener(this);
    }


    private View findContentViewById(int id) {
        return contentView.findViewById(id);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_gap:
            case R.id.tv_cancle:
                this.dismiss();
                break;
            case R.id.tv_get_pic:
                // With no listener set, tapping an option does nothing and the dialog stays open.
                // With a listener, the dialog closes before the listener runs.
                if (listener != null) {
                    this.dismiss();
                    listener.onPickPic();
                }
                break;
            case R.id.tv_take_pic:
                if (listener != null) {
                    this.dismiss();
                    listener.onTakePic();
                }
                break;
        }
    }

    /**
     * These getters let callers reach the two option views directly.
     */
    public View getTakePicView() {
        return takePicView;
    }

    public View getPickPicView() {
        return pickPicView;
    }

    @Override
    public void show() {
        // The guard stops a second show from resetting the window. The width is applied after
        // super.show(), and index 0 of App's screen size is used as the width.
        if (!isShowing()) {
            super.show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = App.getInstance().getScreenSize()[0];
            getWindow().setAttributes(params);
        }
    }
}
