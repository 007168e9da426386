package com.talsaro.yoututieapp.model;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.Order;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.callback.SaveResultCallback;

import java.util.Date;
import java.util.List;

/**
 * Orders: placing them, reading them for the user and the merchant, and their evaluation.
 * States: 1 placed, 2 taken by the merchant, 3 service done, 4 paid, 5 waiting for payment.
 */
public class OrderModel implements AppConstants {

    private static final int STATE_PLACED = 1, STATE_PAID = 4, STATE_UNPAID = 5;

    private static OrderModel instance;

    private OrderModel() {
    }

    public static OrderModel getInstance() {
        if (instance == null) {
            instance = new OrderModel();
        }
        return instance;
    }

    /** Orders whose user is the user with this objectId. */
    private static BmobQuery<Order> userOrders(String userId) {
        BmobQuery<User> userQuery = new BmobQuery<>();
        userQuery.addWhereEqualTo("objectId", userId);
        BmobQuery<Order> query = new BmobQuery<>();
        query.addWhereMatchesQuery("user", "_User", userQuery);
        return query;
    }

    /** One order with its merchant and the merchant's user. */
    public void queryOrder(String orderId, GetListener listener) {
        listener.onStart();
        BmobQuery<Order> query = new BmobQuery<>();
        query.include("merchant.user");
        query.getObject(CONTEXT, orderId, new OrderGetRelayListener(this, listener));
    }

    /** Counts the signed-in user's orders that wait for payment. */
    public void queryUserOrders(CountListener listener) {
        BmobQuery<Order> query = userOrders(App.getInstance().getCurrentUser().getObjectId());
        query.addWhereEqualTo("state", STATE_UNPAID);
        query.count(CONTEXT, Order.class, listener);
    }

    /** A page of the user's paid orders (finished) or of the others, newest first. */
    public void queryUserOrders(int skip, int limit, boolean finished, String userId, FindListener<Order> listener) {
        listener.onStart();
        BmobQuery<Order> query = userOrders(userId);
        if (finished) {
            query.addWhereEqualTo("state", STATE_PAID);
        } else {
            query.addWhereNotEqualTo("state", STATE_PAID);
        }
        query.include("merchant.user");
        query.order("-createdAt");
        query.setSkip(skip);
        query.setLimit(limit);
        query.findObjects(CONTEXT, new OrderListRelayListener(this, listener));
    }

    /** A page of the merchant's evaluated orders with their users, latest evaluation first. */
    public void queryMerchantOrders(int skip, int limit, String merchantId, FindListener<Order> listener) {
        listener.onStart();
        BmobQuery<Merchant> merchantQuery = new BmobQuery<>();
        merchantQuery.addWhereEqualTo("objectId", merchantId);
        BmobQuery<Order> query = new BmobQuery<>();
        query.addWhereMatchesQuery("merchant", "Merchant", merchantQuery);
        query.addWhereExists("content");
        query.include("user");
        query.order("-updatedAt");
        query.setSkip(skip);
        query.setLimit(limit);
        query.findObjects(CONTEXT, new OrderFindRelayListener(this, listener));
    }

    /**
     * Places an order for the services chosen; its number is the user's id followed by the time in
     * seconds, and its price the sum of the services' prices.
     */
    public void saveOrder(User user, Merchant merchant, List<ServiceInfoDetailBean> services,
                          SaveResultCallback<Order> callback) {
        callback.onStart();
        double price = 0;
        for (ServiceInfoDetailBean service : services) {
            price += service.price;
        }
        Order order = new Order();
        order.setUser(user);
        order.setMerchant(merchant);
        order.setServices(services);
        order.setState(STATE_PLACED);
        order.setPayWay(0);
        order.setPrice(price);
        order.setOrderTime(new BmobDate(new Date()));
        order.setOrderNumber(user.getObjectId() + System.currentTimeMillis() / 1000);
        order.save(CONTEXT, new OrderSaveRelayListener(this, callback, order));
    }

    /** Stores the user's evaluation of an order: the score (0..1) and the comment. */
    public void submitEvaluate(float star, String content, String orderId, UpdateListener listener) {
        Order order = new Order();
        order.setStar(star);
        order.setContent(content);
        order.setAppraiseTime(new BmobDate(new Date()));
        order.update(CONTEXT, orderId, listener);
    }
}
