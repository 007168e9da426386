/*
 * Restores MaintainCarFm's filter bar icons whenever the filter popup closes, whatever closed it.
 */
package com.talsaro.yoututieapp.fragment;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final MaintainCarFm maintainFm;

    PopupDismissListener(MaintainCarFm maintainCarFm) {
        maintainFm = maintainCarFm;
    }

    @Override
    public void onDismiss() {
        maintainFm.resetFilterIcons();
    }
}
