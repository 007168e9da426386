/*
 * Hosts the home screen, where four bottom tab views switch one container between the maintenance,
 * fuel, exchange and profile fragments. onCreate builds the fragments and views and shows the
 * first tab only on a fresh start. It also registers a receiver for the push bind result and
 * requests an update check. State saved on recreation (a recycled flag and the tab index) is
 * replayed in onResume. onResume also refreshes fragments flagged in App, starts push when logged
 * in and not yet started, and queries the user's orders. A successful push bind uploads the
 * channel id to the current user's record.
 */
package com.talsaro.yoututieapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

import com.baidu.android.pushservice.PushManager;
import com.umeng.update.UmengUpdateAgent;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.bean.SerializableMap;
import com.talsaro.yoututieapp.fragment.ExchangeAreaFm;
import com.talsaro.yoututieapp.fragment.GainOilFm;
import com.talsaro.yoututieapp.fragment.MaintainCarFm;
import com.talsaro.yoututieapp.fragment.MeFm;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.OrderModel;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.util.ActivityStack;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.ToastUtils;
import com.talsaro.yoututieapp.view.HomeBarSpanView;

import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements HomeBarSpanView.OnBottomBarClickListener {

    /**
     * Indexed 0 to 3 in the same order as selectedIndex in onClick; filled by initViews.
     */
    private HomeBarSpanView[] tabViews = new HomeBarSpanView[4]; // 首页底部四个按钮
    /**
     * Zero until the first back press, so that press always falls outside the 1500 ms window.
     */
    private long lastBackTime; // 上次点击返回的时间
    /**
     * 执行onResume时check这个变量
     */
    boolean shouldLoadData = true;

    // 四个标签
    private MaintainCarFm maintainCarFragment;
    private GainOilFm gainOilFragment;
    private ExchangeAreaFm exchangeAreaFragment;
    private MeFm meFragment;
    /**
     * Saved as "index" and restored from it; tells onResume which tab to select again after
     * recreation.
     */
    private int selectedIndex; // 选中的标签
    /**
     * Set from the saved "isRecyle" entry, which onSaveInstanceState always stores as true, so it
     * is true only after the activity was recreated from saved state.
     */
    private boolean isRecycled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 不显示标题栏
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The no-title request comes before super.onCreate because window features must be
        // requested before any content is added.
        super.onCreate(savedInstanceState);
        // 初始化布局
        initContentView(null, false, false, false, R.layout.activity_main);
        // 加入堆管理器
        ActivityStack.getInstance().add(this);
        // 创建各个tab的fragment
        createFragments();
        initViews();
        bindListeners();
        // On recreation the fragment manager restores the fragments it had. Adding the default one
        // again would replace the restored ones in the container.
        if (savedInstanceState == null) {// 默认显示第一个标签
            showDefaultFragment();
        }
        // 注册百度绑定
        registerPushReceiver();
        //检查版本跟新
        checkAppUpdate();
    }

    /**
     * Requests an update check and turns off the automatic update popup.
     */
    private void checkAppUpdate() {
        // 自动检查更新
        UmengUpdateAgent.update(this);
        // 关闭自动弹出更新提示
        UmengUpdateAgent.setUpdateAutoPopup(false);
    }

    @Override
    protected void onResume() {
        Logger.debug("MainActivity-onResume");
        super.onResume();
        // After recreation the saved tab is selected again: its view is checked, the other three
        // are reset, and onClick switches the container to its fragment. onRestoreInstanceState
        // runs before onResume, so both fields are already current here.
        if (isRecycled) {
            // 底部导航按钮的选中效果
            tabViews[selectedIndex].setChecked(true);
            resetBottomBarBackground(tabViews[selectedIndex]);
            // 为当前选中的按钮绘制页面
            onClick(tabViews[selectedIndex]);
        }
        // 重新显示，刷新页面数据
        resumeFragment();
        // 开始用百度自带推送
        if (!App.getInstance().pushStarted && App.getInstance().isLogin()) {
            // pushStarted is shared with LoginActivity, which clears it when it stops push.
            // Starting is skipped when the flag is already set or no user is logged in.
            Logger.debug("MainActivity-startWork");
            PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
            App.getInstance().pushStarted = true;
        }
        // 加载数据
        fetchMerchantData();
    }

    /**
     * Queries the user's orders only when a user is logged in and shouldLoadData is true. Since
     * this runs from every onResume, each return to this screen repeats the query.
     */
    private void fetchMerchantData() {
        if (App.getInstance().isLogin() && shouldLoadData) {
            OrderModel.getInstance().queryUserOrders(new UnpaidOrderCountListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerPushReceiver in onCreate.
        unregisterPushReceiver();
    }

    /**
     * 重新显示，刷新页面数据
     */
    private void resumeFragment() {
        // A tab is refreshed only while its App flag is set and only if it is showing or has
        // already loaded or built its view; the gain-oil tab also needs a logged-in user. Tabs
        // that never built a view are left alone.
        if ((currentFragment == gainOilFragment || gainOilFragment.loaded)
                && App.getInstance().gainOilNeedsRefresh && App.getInstance().isLogin()) {
            gainOilFragment.refresh();
            App.getInstance().gainOilNeedsRefresh = false;
        }
        // Each flag is cleared after refreshing, so each request causes one rebuild.
        if ((currentFragment == meFragment || meFragment.viewCreated)
                && App.getInstance().needRefreshUser) {
            meFragment.initViews();
            App.getInstance().needRefreshUser = false;
        }
        if ((currentFragment == exchangeAreaFragment
                || exchangeAreaFragment.viewCreated) && App.getInstance().exchangeAreaNeedsRefresh) {
            exchangeAreaFragment.refresh();
            App.getInstance().exchangeAreaNeedsRefresh = false;
        }
    }

    @Override
    protected void bindListeners() {
        // 在底部4个按钮上绑定监听事件
        for (HomeBarSpanView tabView : tabViews) {
            if (tabView != null) {
                tabView.setOnBottomBarClickListener(this);
            }
        }
    }

    @Override
    protected void initViews() {
        // 底部导航按钮图片，文字
        tabViews[0] = findView(R.id.id_home_maintain_car);
        tabViews[1] = findView(R.id.id_home_gain_oil);
        tabViews[2] = findView(R.id.id_home_exchange_area);
        tabViews[3] = findView(R.id.id_home_me);
    }

    /**
     * 创建四个Fragment
     */
    private void createFragments() {
        // Each tab fragment comes from restoredOr, which is given a new instance. These fields are
        // filled before showDefaultFragment and onResume use them.
        maintainCarFragment = restoredOr(new MaintainCarFm());
        gainOilFragment = restoredOr(new GainOilFm());
        exchangeAreaFragment = restoredOr(new ExchangeAreaFm());
        meFragment = restoredOr(new MeFm());
    }

    /**
     * 默认显示养车界面
     */
    private void showDefaultFragment() {
        // Called only on a fresh start, and puts the maintenance fragment into the container
        // first.
        addFragment(maintainCarFragment ,R.id.id_fm_container, false);
    }

    @Override
    protected Fragment getDefaultFragment() {
        return maintainCarFragment;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isRecyle", true);
        outState.putInt("index", selectedIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isRecycled = savedInstanceState.getBoolean("isRecyle");
        selectedIndex = savedInstanceState.getInt("index");

    }

    @Override
    public void onClick(View v) {
        // Other tabs are reset only when a bottom bar view was clicked. The switch then stores the
        // tab index and swaps the fragment, and only the profile tab sets its own status bar
        // background.
        if (v instanceof HomeBarSpanView) { // 点击底部菜单按钮
            resetBottomBarBackground(v);
        }
        switch (v.getId()) {
            case R.id.id_home_maintain_car: // 养车
                resetStatusBar();// 恢复默认状态栏
                selectedIndex = 0;
                switchFragment(currentFragment, maintainCarFragment ,R.id.id_fm_container);
                break;
            case R.id.id_home_gain_oil: // 加油
                resetStatusBar();// 恢复默认状态栏
                selectedIndex = 1;
                switchFragment(currentFragment, gainOilFragment ,R.id.id_fm_container);
                break;
            case R.id.id_home_exchange_area: // 兑换区
                resetStatusBar();// 恢复默认状态栏
                selectedIndex = 2;
                switchFragment(currentFragment, exchangeAreaFragment ,R.id.id_fm_container);
                break;
            case R.id.id_home_me: // 我
                setStatusBarBackground(R.drawable.statusbar_me);// 设置状态栏背景
                selectedIndex = 3;
                switchFragment(currentFragment, meFragment , R.id.id_fm_container);
                break;

        }
    }

    /**
     * 重置底部导航样式
     */
    public void resetBottomBarBackground(View enableView) {
        // Resets every tab view except enableView, which keeps its current look.
        for (HomeBarSpanView tabView : tabViews) {
            if (tabView != enableView)
                tabView.reset();
        }
    }

    @Override
    public void onBackPressed() {
        // 双击返回键退出程序
        long time = System.currentTimeMillis();
        // A second press within 1500 ms of the last recorded press exits the app. Presses at 10000
        // and 11200 ms exit; with presses at 10000 and 12000 ms the second one only records its
        // time and shows the prompt again.
        if (time - lastBackTime <= 1500L) {
            ActivityStack.getInstance().exitApp();
        } else {
            lastBackTime = time;
            ToastUtils.showShort(context, "再按一次返回键关闭程序");
        }
    }

//    ------------------------------百度推送绑定channelId----------------------------------------
    /**
     * 注册百度绑定服务的广播接收者
     */
    private PushBindReceiver pushReceiver;

    /**
     * Kept in pushReceiver so that onDestroy unregisters this same instance.
     */
    private void registerPushReceiver() {
        pushReceiver = new PushBindReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_notify_db_push_bind_client");
        // Only this app's own push receiver sends the bind result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pushReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    private void unregisterPushReceiver() {
        unregisterReceiver(pushReceiver);
        pushReceiver = null;
    }

    private class PushBindReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Expects a SerializableMap under "key_bean" holding a String channelId and an
                // Integer errorCode; only errorCode 0 leads to an upload.
                SerializableMap bundle = (SerializableMap) intent.getExtras().getSerializable("key_bean");
                Map<String, Object> info = bundle.getMap();
                String channelId = (String) info.get("channelId");
                int errorCode = (Integer) info.get("errorCode");
                if (errorCode == 0) {
                    // channelId需要上传和user关联起来
                    uploadChannelId(channelId);
                }
            }
        }
    }

    /**
     * A fresh User holding only a device type and the channel id is sent as an update for the
     * current user's objectId, so a current user is needed.
     */
    private void uploadChannelId(String channelId) {
        User currentUser = App.getInstance().getCurrentUser();
        User newUser = new User();
        newUser.setDeviceType(2);
        newUser.setChannelId(channelId);
        newUser.update(context, currentUser.getObjectId(), new ChannelSubmitListener(this));
    }

    @Override
    protected void onNotify(int requestCode, Map<String, Object> param, JSONObject jsonObject) {
        // After the base handling, the profile tab's red point is refreshed only if that
        // fragment's view has been created.
        super.onNotify(requestCode, param, jsonObject);
        if (meFragment != null && meFragment.viewCreated) {
            // 刷新小红点
            meFragment.refreshRedPoint();
        }
    }
}
