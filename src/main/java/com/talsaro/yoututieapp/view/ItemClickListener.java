/*
 * Passes list item clicks in SelectItemPopup to its OnSelectListener, with the position, the
 * adapter item at that position and the row view. Without a listener the click does nothing.
 */
package com.talsaro.yoututieapp.view;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final SelectItemPopup popup;

    ItemClickListener(SelectItemPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (popup.callback != null) {
            popup.callback.onSelect(position, popup.adapter.getItem(position), view);
        }
    }
}
