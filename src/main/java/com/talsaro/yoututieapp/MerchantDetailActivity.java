/*
 * Shows one merchant from the "key_bean" extra: photo, name, rating (star value times five,
 * rounded), hours, address, phone, introduction, a paged service grid and recent evaluations. The
 * "key_action" extra chooses plain viewing or handling a "key_bean2" message, which swaps the
 * order button for accept and reject buttons. Services are paged six at a time with dot
 * indicators. Evaluations are appended into the list the adapter was built on. Buttons open the
 * map, call the merchant, list all evaluations, or start an order, sending logged-out users to
 * LoginActivity.
 */
package com.talsaro.yoututieapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.bmob.v3.datatype.BmobGeoPoint;
import cn.bmob.v3.listener.UpdateListener;

import com.android.volley.toolbox.NetworkImageView;
import com.talsaro.yoututieapp.adapter.EvaluateAdapter;
import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.model.HeadViewHelper;
import com.talsaro.yoututieapp.model.OrderModel;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.Messages;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.util.ImageLoader;
import com.talsaro.yoututieapp.util.IntentUtils;
import com.talsaro.yoututieapp.util.Logger;
import com.talsaro.yoututieapp.util.PhoneUtil;
import com.talsaro.yoututieapp.util.ShareUtils;
import com.talsaro.yoututieapp.util.StringUtils;
import com.talsaro.yoututieapp.util.ViewUtils;
import com.talsaro.yoututieapp.view.SupportScrollConflictGridView;
import com.talsaro.yoututieapp.view.SupportScrollConflictListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 商家详情页面
 */
public class MerchantDetailActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * 查看
     */
    public static final int ACTION_VIEW = 1;
    /**
     * 处理消息
     */
    public static final int ACTION_HANDLE_ORDER = 2;

    private static final String TAG = "MerchantDetailActivity";
    /**
     * 商家图片
     */
    private NetworkImageView merchantImage;
    /**
     * 商家名称
     */
    private TextView merchantName;
    /**
     * 评价
     */
    private RatingBar ratingBar;
    /**
     * 服务质量
     */
    private TextView qualityText;
    /**
     * 营业时间
     */
    private TextView hoursText;
    /**
     * 地址
     */
    private TextView addressText;
    /**
     * 电话
     */
    private TextView phoneText;
    /**
     * 介绍
     */
    private TextView introText;
    /**
     * 点击GPS
     */
    private TextView gpsButton;
    /**
     * 打电话
     */
    private TextView callButton;
    /**
     * 评价列表
     */
    private SupportScrollConflictListView evaluationList;

    /**
     * 展示服务种类
     */
    List<ServiceInfoDetailBean> serviceInfoList;
    /**
     * 提交订单按钮
     */
    private Button submitButton;
    /**
     * 服务网格
     */
    private SupportScrollConflictGridView serviceGrid;
    /**
     * 服务展示ViewPager
     */
    private ViewPager servicePager;
    /**
     * 点ViewPager的容器
     */
    LinearLayout pointContainer;

    private EvaluateAdapter evaluationAdapter;
    /**
     * This is the list the adapter is built on, and appendEvaluations adds to this same object, so
     * replacing it would leave the adapter on the old list.
     */
    private List<Order> evaluations = new ArrayList<>();
    private Button acceptButton;
    private Button rejectButton;

    int replyState;

    Merchant merchant;
    /**
     * Defaults to ACTION_VIEW and is overwritten from the "key_action" extra in bindMerchantInfo.
     */
    private int actionType = ACTION_VIEW;
    /**
     * 消息状态更新回调
     */
    UpdateListener messageUpdateListener = new MerchantDetailUpdateListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("MerchantDetailActivityonCreate");
        initContentView(new HeadViewHelper().showTitleWithIcon("门店详情",
                R.drawable.icon_grey_share, new MerchantShareClickListener(this)), false, false, false,
                R.layout.activity_merchant_defailt);
        initViews();
        bindListeners();
        // bindMerchantInfo runs after initViews because it fills, hides and shows the views found
        // there.
        bindMerchantInfo();
    }

    @Override
    protected void bindListeners() {
        submitButton.setOnClickListener(this);
        gpsButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        findView(R.id.id_total_evaluation_layout).setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        acceptButton = findView(R.id.id_btn_accept);
        rejectButton = findView(R.id.id_btn_reject);
        servicePager = findView(R.id.id_service_content_viewpager);
        pointContainer = findView(R.id.id_service_content_point_container);

        // 商家图片
        merchantImage = findView(R.id.id_merchant_mainpic);
        // 商户介绍
        introText = findView(R.id.id_merchant_ad_text);
        // 商户名称
        merchantName = findView(R.id.id_merchant_name);
        // 评价
        ratingBar = findView(R.id.id_merchant_grade);
        // 服务质量
        qualityText = findView(R.id.id_service_quality_value);
        // 营业时间
        hoursText = findView(R.id.id_shop_hours_value);
        // 地址
        addressText = findView(R.id.id_merchant_address);
        // 电话号码
        phoneText = findView(R.id.id_merchant_phone);
        // 触发GPS按钮
        gpsButton = findView(R.id.id_btn_gps);
        // 打电话按钮
        callButton = findView(R.id.id_btn_call_merchant);
        // 提交订单按钮
        submitButton = findView(R.id.id_btn_bug);
        // 服务提供GridView
        serviceGrid = findView(R.id.id_gv_service_content);
        // 用户评价列表
        evaluationList = findView(R.id.id_list_customer_evaluation);
        // 评价适配器
        evaluationAdapter = new EvaluateAdapter(context, evaluations);
        // The adapter is attached once while the list is still empty; later evaluations reach it
        // through notifyDataSetChanged.
        evaluationList.setAdapter(evaluationAdapter);
    }

    /**
     * 获取商家信息
     */
    private void bindMerchantInfo() {
        // Bundle获取商家信息
        Intent intent = getIntent();
        merchant = (Merchant) intent.getSerializableExtra("key_bean");
        actionType = intent.getIntExtra("key_action", ACTION_VIEW);
        // In order-handling mode the message state chooses the buttons. State 0 attaches the
        // accept and reject listeners, 1 labels accept as already accepted, and any other value
        // labels reject as already rejected; neither of the last two attaches listeners.
        if (actionType == ACTION_HANDLE_ORDER) {
            Messages message = (Messages) intent.getSerializableExtra("key_bean2");
            ViewUtils.hide(submitButton);
            ViewUtils.show(findView(R.id.id_add_menber_layout));
            int status = message.getState();
            // 当状态是0，即初始状态
            if (status == 0) {
                acceptButton.setOnClickListener(new MerchantMessageAcceptListener(this, message));
                rejectButton.setOnClickListener(new MerchantMessageRejectListener(this, message));
            }
            else if (status == 1) {
                acceptButton.setText(getString(R.string.str_already_accept));
            } else {
                rejectButton.setText(getString(R.string.str_already_reject));
            }

        }

        // 介绍
        introText.setText(merchant.getIntroduced());
        // 商家图片
        ImageLoader.load(merchantImage, merchant.getPhoto());
        // 商家名称
        merchantName.setText(merchant.getName());
        // 评价
        ratingBar.setRating(Math.round(merchant.getStar().floatValue() * 5));
        // 服务质量
        qualityText.setText(Math.round(merchant.getStar().floatValue() * 5)
                + "分");
        // 营业时间
        String start = merchant.getStartTime();
        String end = merchant.getEndTime();
        // Hours are shown only when both start and end are non-empty, for example "09:00 - 18:00";
        // otherwise the view keeps its layout text.
        if (!StringUtils.isEmpty(start) && !StringUtils.isEmpty(end))
            hoursText.setText(start + " - " + end);
        // 地址
        addressText.setText(merchant.getAddress());
        // 电话号码
        phoneText.setText(merchant.getTelephone());
        // 服务提供Grid适配器
        serviceInfoList = merchant.getServiceInfo();
        // Without a service list, the pager adapter, dots and page listener are all skipped.
        if (serviceInfoList != null) {
            // Reordering happens before paging, so wash lands on the first page.
            moveWashCarToFront();
            // Six services per page, rounded up. 7 services give 1.17, which rounds to 1, and
            // since 1 < 1.17 the count becomes 2; 12 give exactly 2; an empty list gives 0.
            double dbPageCount = serviceInfoList.size() * 1.0 / 6;
            int pageCount = (int) Math.round(dbPageCount);
            if (pageCount < dbPageCount) {
                pageCount++;
            }
            servicePager.setAdapter(new MerchantServicePagerAdapter(this, pageCount));
            // Dots are added only when there is more than one page, one dot per page, with the
            // first drawn as selected to match the pager's starting page.
            if (pageCount > 1) {
                for (int i = 0; i < pageCount; i++) {
                    ImageView point = new ImageView(context);
                    point.setPadding(10, 5, 10, 5);
                    if (i == 0) {
                        point.setImageResource(R.drawable.bg_point_selected);
                    } else {
                        point.setImageResource(R.drawable.bg_point_default);
                    }
                    pointContainer.addView(point);
                }
            }
            servicePager.addOnPageChangeListener(new MerchantDetailPageListener(this));
        }

        // Progress is shown before the evaluation query, whose listener receives this activity.
        showProgress(true);
        loadEvaluations();
    }

    /**
     * 判断之后将洗车移到最前面
     */
    private void moveWashCarToFront() {
        // 先遍历保存洗车对象
        Iterator<ServiceInfoDetailBean> it = serviceInfoList.iterator();
        // Only the first service named "洗车" is moved. The loop stops right after the list changes,
        // because using the iterator again after add would fail for the standard list types.
        while (it.hasNext()) {
            ServiceInfoDetailBean s = it.next();
            if (s != null && "洗车".equals(s.name)) {
                it.remove();
                serviceInfoList.add(0, s);
                break;
            }
        }
    }

    /**
     * Builds a new list from target's items startIndex through endIndex; a page starting at 6
     * takes indexes 6 to 11. An endIndex at or past target's size throws from get.
     */
    List<ServiceInfoDetailBean> subList(int startIndex, int endIndex, List<ServiceInfoDetailBean> target) {
        List<ServiceInfoDetailBean> list = new ArrayList<>();
        // Both startIndex and endIndex are included.
        for (int i = startIndex; i <= endIndex; i++) {
            list.add(target.get(i));
        }
        return list;
    }

    /***
     * 加载评论内容
     */

    private void loadEvaluations() {
        // Runs once at creation for this merchant's objectId; appendEvaluations is package-private
        // so the listener built with this activity can deliver the results.
        OrderModel.getInstance().queryMerchantOrders(0, 3, merchant.getObjectId(), new MerchantOrderFindListener(this));
    }

    /***
     * 将评论的内容显示在Listview中
     */
    void appendEvaluations(List<Order> results) {
        // Appends instead of replacing, so repeated deliveries add up in the list.
        evaluations.addAll(results);
        // 通知适配器更新数据
        evaluationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_gps:
                // Uses the merchant's stored coordinates to open a map at that point.
                BmobGeoPoint locationPoint = merchant.getLocation();
                double latitude = locationPoint.getLatitude();
                double longitude = locationPoint.getLongitude();
                ShareUtils.openMapLocation(context, latitude, longitude);
                break;
            case R.id.id_btn_call_merchant:
                String phoneNumber = merchant.getTelephone();
                PhoneUtil.callPhone(context, phoneNumber);
                break;
            case R.id.id_total_evaluation_layout:
                // 查看所有评价
                Bundle evaluationBundle = new Bundle();
                evaluationBundle.putSerializable("key_bean", merchant);
                IntentUtils.startActivity(activity, MerchantTotalEvaluateActivity.class, evaluationBundle);
                break;
            case R.id.id_btn_bug:
                // 提交订单
                if (App.getInstance().isLogin()) {
                    App.getInstance().getCurrentUser();
                    Bundle bundle = new Bundle();
                    if (serviceInfoList != null) {
                        bundle.putSerializable("key_list",
                                (Serializable) serviceInfoList);
                    }
                    bundle.putSerializable("key_bean", merchant);
                    IntentUtils.startActivity(this, SubmitOrderActivity.class, bundle);
                } else {
                    IntentUtils.startActivity(activity, LoginActivity.class);
                }
                break;
        }
    }

}
