/*
 * Base fragment that builds its whole view in code: a RelativeLayout with a header strip pinned to
 * the top and a MultiStateView filling the space below it. onCreateView builds these containers,
 * then calls the subclass's initData and initContent in that order, and returns the layout.
 * Subclasses fill the header and the per-state layouts through showStateViews or setStateLayouts.
 * A loading dialog is created in onCreate and shown or hidden through showLoading, which onDestroy
 * also calls to hide it.
 */
package com.talsaro.yoututieapp.framework;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.app.AppConfig;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ViewUtils;
import com.talsaro.yoututieapp.view.MultiStateView;

public abstract class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";

    /**
     * Fixed ids let the state view be placed below the header with RelativeLayout.BELOW; they only
     * need to differ from each other inside this layout.
     */
    private static final int HEADER_ID = 1, STATE_VIEW_ID = 2;

    protected Handler handler;

    protected RelativeLayout contentLayout;
    protected LinearLayout headerLayout;
    public MultiStateView stateView;

    /**
     * Set to true at the end of onCreateView and back to false in onDestroy.
     */
    public boolean viewCreated = false;
    public CommonDialog loadingDialog;

    private CommonDialog.Builder loadingDialogBuilder;

    /**
     * Searches only inside contentLayout, which stays null until onCreateView has run; the return
     * type is inferred from the caller's assignment.
     */
    public <T extends View> T findView(int id) {
        return ViewUtils.findView(id, contentLayout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the main looper, so posted work runs on the UI thread whichever thread posts
        // it.
        this.handler = new Handler(Looper.getMainLooper());
        initLoadingDialog();
    }

    protected void initLoadingDialog() {
        // The builder needs the host activity, which is attached by the time onCreate calls this.
        loadingDialogBuilder = new CommonDialog.Builder(getActivity());
        loadingDialog = loadingDialogBuilder.createLoadingDialog();
    }

    public void showLoading(boolean isShow) {
        // Showing starts the frame animation and then the dialog; hiding stops the animation and
        // then dismisses. Each branch acts only when the dialog's showing state would change, so
        // repeated calls with the same flag do nothing.
        AnimationDrawable animDrawable = (AnimationDrawable) loadingDialog.loadImage
                .getDrawable();
        if (isShow) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                animDrawable.start();
                // The dialog is not shown over a finishing activity, although its animation has
                // already been started.
                if (!getActivity().isFinishing()) {
                    loadingDialog.show();
                }
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                animDrawable.stop();
                loadingDialog.dismiss();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(TAG, "onCreateView");
        // The containers must exist before initData and initContent, because those are where
        // subclasses add the header and the state layouts.
        initViews();
        initData(savedInstanceState);
        initContent();
        viewCreated = true;
        return contentLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewCreated = false;
        // Hides the loading dialog so it is not left on screen after the fragment is destroyed.
        showLoading(false);
    }

    private void initViews() {
        contentLayout = new RelativeLayout(getActivity());
        headerLayout = new LinearLayout(getActivity());
        stateView = new MultiStateView(getActivity());

        headerLayout.setId(HEADER_ID);
        stateView.setId(STATE_VIEW_ID);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The header spans the full width, wraps its height and is pinned to the top.
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        contentLayout.addView(headerLayout, params);

        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The state view takes the full width and the remaining height under the header.
        params.addRule(RelativeLayout.BELOW, headerLayout.getId());
        contentLayout.addView(stateView, params);

        contentLayout.setClipToPadding(true);
        // setFitsSystemWindows is called only on API 14 and later.
        if (Build.VERSION.SDK_INT >= 14) {
            contentLayout.setFitsSystemWindows(true);
        }
    }

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initContent();

    // view states: 0 content, 1 error, 2 empty, 3 loading
    protected void showStateViews(View headerView, boolean showEmpty,
                                  boolean showLoading, boolean showError, int contentLayoutId) {
        // A layout is installed only for the states whose flag is set, and the content layout only
        // for a positive id, so passing 0 leaves the content state untouched.
        if (headerView != null) {
            addHeader(headerView);
        }
        if (showEmpty) {
            stateView.setViewForState(R.layout.empty_view, 2);
        }
        if (showLoading) {
            stateView
                    .setViewForState(R.layout.loading_view, 3);
        }
        if (showError) {
            stateView.setViewForState(R.layout.error_view, 1);
        }
        if (contentLayoutId > 0) {
            stateView.setViewForState(contentLayoutId, 0);
        }
    }

    /**
     * Takes a layout id per state instead of flags. Any id of 0 or less leaves that state
     * untouched; for example (null, 0, loadingId, 0, 0) adds no header and sets only the loading
     * view.
     */
    protected void setStateLayouts(View headerView, int emptyLayoutId, int loadingLayoutId, int errorLayoutId,
                                 int contentLayoutId){
        if(headerView != null){
            addHeader(headerView);
        }
        if(emptyLayoutId > 0){
            stateView.setViewForState(emptyLayoutId, 2);
        }
        if(loadingLayoutId > 0){
            stateView.setViewForState(loadingLayoutId, 3);
        }
        if(errorLayoutId > 0){
            stateView.setViewForState(errorLayoutId, 1);
        }
        if(contentLayoutId > 0){
            stateView.setViewForState(contentLayoutId, 0);
        }
    }

    /**
     * Each call adds another header view rather than replacing the last one, with full width and
     * the height taken from AppConfig.headerHeight.
     */
    protected void addHeader(View headerView) {
        headerLayout.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppConfig.headerHeight));
    }
}
