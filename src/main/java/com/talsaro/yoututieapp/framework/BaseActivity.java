package com.talsaro.yoututieapp.framework;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talsaro.yoututieapp.R;
import com.talsaro.yoututieapp.app.AppConfig;
import com.talsaro.yoututieapp.model.OrderModel;
import com.talsaro.yoututieapp.util.ActivityStack;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.view.MultiStateView;

import java.util.Map;

import org.json.JSONObject;

/**
 * Base of every screen. Like BaseFragment it builds its root in code: a header strip on top with a
 * MultiStateView below it. It also holds the shared dialogs and joins the ActivityStack.
 */
public class BaseActivity extends FragmentActivity {

    private static final int HEADER_ID = 1, STATE_VIEW_ID = 2;
    private static final int NOTICE_PAY_ORDER = 5;

    public Handler handler;
    /** This screen, as a Context and as an Activity. */
    public Context context;
    public Activity activity;
    public Context appContext;

    public MultiStateView stateView;
    private LinearLayout headerLayout;

    public Fragment currentFragment;

    public CommonDialog loadingDialog;
    /** A message dialog with a cancel button and a positive button the caller sets. */
    public CommonDialog promptDialog;
    public CommonDialog.Builder tipDialog;
    CommonDialog orderDialog;
    CommonDialog.Builder orderDialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, true);
    }

    public void onCreate(Bundle savedInstanceState, boolean isGoHome) {
        initActivity(savedInstanceState, isGoHome);
    }

    public void initActivity(Bundle savedInstanceState, boolean isGoHome) {
        super.onCreate(savedInstanceState);
        handler = new Handler(Looper.getMainLooper());
        context = this;
        activity = this;
        appContext = getApplicationContext();
        ActivityStack.getInstance().add(this);

        loadingDialog = new CommonDialog.Builder(this).createLoadingDialog();

        tipDialog = new CommonDialog.Builder(this);
        promptDialog = tipDialog.createTitleMessageDialog();
        tipDialog.setTitle(R.string.str_tips);
        tipDialog.setNegativeButton(R.string.str_cancel, new DismissDialogListener(this));

        orderDialogBuilder = new CommonDialog.Builder(this);
        orderDialog = orderDialogBuilder.createTitleMessageDialog();
        orderDialogBuilder.setTitle(R.string.str_tips);
        orderDialogBuilder.setNegativeButton(R.string.str_cancel, new OrderDialogDismissListener(this));
    }

    @Override
    protected void onDestroy() {
        showProgress(false);
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * Sets the screen's content: the header (if any) above a MultiStateView that holds the empty,
     * loading and error layouts asked for and the content layout, which shows first.
     */
    public void initContentView(View headerView, boolean showEmpty, boolean showLoading,
                                boolean showError, int contentLayoutId) {
        RelativeLayout root = new RelativeLayout(this);
        headerLayout = new LinearLayout(this);
        headerLayout.setId(HEADER_ID);
        stateView = new MultiStateView(this);
        stateView.setId(STATE_VIEW_ID);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        root.addView(headerLayout, params);
        params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, HEADER_ID);
        root.addView(stateView, params);

        if (headerView != null) {
            setHeadView(headerView);
        }
        if (showEmpty) {
            stateView.setViewForState(R.layout.empty_view, 2);
        }
        if (showLoading) {
            stateView.setViewForState(R.layout.loading_view, 3);
        }
        if (showError) {
            stateView.setViewForState(R.layout.error_view, 1);
        }
        if (contentLayoutId > 0) {
            stateView.setViewForState(contentLayoutId, 0);
        }
        setContentView(root);
    }

    /** Puts the header above the content, replacing any earlier one. */
    public void setHeadView(View headerView) {
        if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        headerLayout.removeAllViews();
        headerLayout.addView(headerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AppConfig.headerHeight));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    // Hooks the screens override.
    protected void initData() {
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void findViews() {
    }

    protected void setListeners() {
    }

    protected Fragment getDefaultFragment() {
        return null;
    }

    /**
     * A push notice for the screen on top. The pay notice fetches its order and offers to pay it;
     * screens override this for their own notices.
     */
    protected void onNotify(int type, Map<String, Object> map, JSONObject params) {
        if (type == NOTICE_PAY_ORDER && map != null && map.get("extra") != null) {
            orderDialogBuilder.setMessage(String.valueOf(map.get("content")));
            OrderModel.getInstance().queryOrder(String.valueOf(map.get("extra")), new FindOrderListener(this));
        }
    }

    /** Puts the fragment in place of what the container holds. */
    public void addFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName());
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        currentFragment = fragment;
    }

    /**
     * On recreation the fragment manager has already restored the fragments it had, under their
     * class names; those are used so that no second copy is added.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T restoredOr(T fragment) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getName());
        return restored != null ? (T) restored : fragment;
    }

    /** Hides the fragment shown and shows the other, adding it the first time. */
    public void switchFragment(Fragment from, Fragment to, int containerId) {
        if (from == to) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to, to.getClass().getName());
        }
        transaction.commit();
        currentFragment = to;
    }

    public void setStatusBarBackground(int drawableId) {
        getWindow().setBackgroundDrawableResource(drawableId);
    }

    public void resetStatusBar() {
        getWindow().setBackgroundDrawable(null);
    }

    /** The loading dialog with its animation, shown or dismissed. */
    public void showProgress(boolean show) {
        if (loadingDialog == null) {
            return;
        }
        AnimationDrawable animation = (AnimationDrawable) loadingDialog.loadImage.getDrawable();
        if (show && !loadingDialog.isShowing() && !isFinishing()) {
            animation.start();
            loadingDialog.show();
        } else if (!show && loadingDialog.isShowing()) {
            animation.stop();
            loadingDialog.dismiss();
        }
    }

    /** Tells the user that a request failed with the backend's error code. */
    public void showError(int code) {
        ToastUtils.showShort(context, getString(R.string.str_error_code, code));
    }

    public void setTitleCount(int count) {
        setTitle(String.valueOf(count));
    }

    public void closeActivity() {
        finish();
    }
}
