/*
 * Click handler that dismisses the SelectItemPopup it was built with.
 */
package com.talsaro.yoututieapp.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final SelectItemPopup popup;

    DismissClickListener(SelectItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
