/*
 * When the refresh animation ends, hides the list's refreshView, sets refreshState to 0 and calls
 * resetRefresh, in that order. Start and repeat events are ignored.
 */
package com.talsaro.yoututieapp.view;

import android.view.View;
import android.view.animation.Animation;

class RefreshAnimationListener implements Animation.AnimationListener {

    final PulltoRefreshListView listView;

    RefreshAnimationListener(PulltoRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        listView.refreshView.setVisibility(View.GONE);
        listView.refreshState = 0;
        listView.resetRefresh();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
