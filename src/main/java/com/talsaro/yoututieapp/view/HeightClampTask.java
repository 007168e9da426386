package com.talsaro.yoututieapp.view;

import android.view.ViewGroup;

class HeightClampTask implements Runnable {

    final SelectItemPopup popup;

    HeightClampTask(SelectItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        // Measured height in pixels, valid only after a layout pass.
        int height = popup.listView.getHeight();
        if (height > popup.maxHeight) {
            // 超过的情况下，将ListView的高度设置为最大高度
            ViewGroup.LayoutParams layoutParams = popup.listView.getLayoutParams();
            // Set back on the view, which asks for the layout pass that applies the new height.
            layoutParams.height = popup.maxHeight;
            popup.listView.setLayoutParams(layoutParams);
        }
    }
}
