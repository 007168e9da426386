package com.talsaro.yoututieapp.model.advert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.CountListener;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.FindStatisticsListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.LogInListener;
import cn.bmob.v3.listener.UpdateListener;

import com.talsaro.yoututieapp.model.AdRecordModel;
import com.talsaro.yoututieapp.model.ExchangeModel;
import com.talsaro.yoututieapp.model.MoneyModel;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.bmob.bean.Area;
import com.talsaro.yoututieapp.model.bmob.bean.DetailTickets;
import com.talsaro.yoututieapp.model.bmob.bean.ExchangedRecord;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.model.bmob.bean.ReadADRecord;
import com.talsaro.yoututieapp.model.bmob.bean.ServiceInfo;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.callback.SaveStringCallback;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The backend stand-in driven through the model classes, on the seed data. */
@RunWith(RobolectricTestRunner.class)
public class AdvertBackendTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startupFindsServicesAndTheAreasOfACityByItsName() {
        Found<ServiceInfo> services = new Found<ServiceInfo>() {};
        new ServiceFetcher().query(services);
        Found<Area> areas = new Found<Area>() {};
        new AreaQuery().queryByKey("广州", areas);
        Found<Area> none = new Found<Area>() {};
        new AreaQuery().queryByKey("深圳", none);
        idle();
        assertEquals("洗车", services.list.get(0).getName());
        assertEquals(4, services.list.size());
        assertEquals(Arrays.asList("天河区", "越秀区", "海珠区"), names(areas.list));
        assertEquals(0, none.list.size());
    }

    @Test
    public void exchangeAreaListsLiveGoodsAndReportsAMissingOne() {
        Found<Goods> goods = new Found<Goods>() {};
        new GoodsRepository().queryPage(0, 10, goods);
        Got<Goods> missing = new Got<Goods>() {};
        new GoodsRepository().getById("nothing", missing);
        idle();
        assertEquals(Arrays.asList("保温杯", "汽车脚垫"), names(goods.list)); // not expired, not deleted
        assertEquals(101, missing.code);
    }

    @Test
    public void claimingAnAdPaysItsPointsUsesACouponAndKeepsTheRecords() {
        User user = login();
        Found<Advertisement> ads = new Found<Advertisement>() {};
        new AdvertisementRepository().queryPage(0, 10, ads);
        idle();
        Advertisement ad = ads.list.get(0);
        assertEquals("洗车优惠券", ad.getTicket().getTitle());
        Found<Advertisement> related = new Found<Advertisement>() {};
        new AdvertisementRepository().queryAdvertisement(ad, related);
        Found<DetailTickets> coupons = new Found<DetailTickets>() {};
        new DetailTicketsQuery().queryAdvertisement(ad, coupons);
        idle();
        assertEquals(Arrays.asList("机油特惠"), names(related.list));
        assertEquals(2, coupons.list.size());

        Done claimed = new Done();
        new AdvertisementRepository().submitTickets(coupons.list, ad, user, claimed);
        idle();
        assertEquals(1, claimed.successes);
        assertEquals(105, (int) BmobUser.getCurrentUser(context, User.class).getTotalMoney());
        Found<Advertisement> adsAfter = new Found<Advertisement>() {};
        new AdvertisementRepository().queryPage(0, 10, adsAfter);
        Found<DetailTickets> couponsLeft = new Found<DetailTickets>() {};
        new DetailTicketsQuery().queryAdvertisement(ad, couponsLeft);
        Found<ReadADRecord> records = new Found<ReadADRecord>() {};
        AdRecordModel.getInstance().queryAdRecordPage(0, 0, user.getObjectId(), records, true);
        Sum earned = new Sum();
        MoneyModel.getInstance().sumMoney(user.getObjectId(), true, earned);
        idle();
        assertEquals(4, (int) adsAfter.list.get(0).getReadCount());
        assertEquals(1, couponsLeft.list.size());
        assertEquals("洗车优惠券", records.list.get(0).getDetailTicket().getTicket().getTitle());
        assertEquals("[{\"_sumMoney\":5}]", earned.result.toString());
    }

    @Test
    public void exchangeRecordsComeNewestFirstWithTheirGoods() {
        User user = login();
        Found<Goods> goods = new Found<Goods>() {};
        new GoodsRepository().queryPage(0, 10, goods);
        idle();
        List<String> numbers = new ArrayList<>();
        for (Goods item : goods.list) {
            ExchangeModel.getInstance().exchange(1, item, user, new SaveStringCallback() {
                @Override
                public void onSaveSuccess(String id) {
                    numbers.add(id);
                }

                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int code, String msg) {
                }
            });
        }
        Found<ExchangedRecord> records = new Found<ExchangedRecord>() {};
        ExchangeModel.getInstance().queryExchanges(0, 10, user.getObjectId(), records);
        idle();
        assertEquals(2, numbers.size());
        assertEquals("汽车脚垫", records.list.get(0).getGoods().getTitle());
        assertEquals("保温杯", records.list.get(1).getGoods().getTitle());
        assertEquals(1, (int) records.list.get(0).getState()); // 待领取
    }

    @Test
    public void pointsRankIsTheShareOfUsersWithFewerPoints() {
        int[] percent = new int[1];
        MoneyModel.getInstance().countUsersBelow(100, new CountListener() {
            @Override
            public void onSuccess(int count) {
                percent[0] = count;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        idle();
        assertEquals(50, percent[0]);
    }

    /** The queries the merchant screens build (MerchantRepository). */
    private User login() {
        BmobUser.loginByAccount(context, "13800138000", "123456", new LogInListener<User>() {
            @Override
            public void done(User user, cn.bmob.v3.exception.BmobException e) {
            }
        });
        idle();
        return BmobUser.getCurrentUser(context, User.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<?> beans) {
        List<String> names = new ArrayList<>();
        for (Object bean : beans) {
            names.add(bean instanceof Area ? ((Area) bean).getName()
                    : bean instanceof Goods ? ((Goods) bean).getTitle() : ((Advertisement) bean).getTitle());
        }
        return names;
    }

    abstract static class Found<T> extends FindListener<T> {
        List<T> list;

        @Override
        public void onSuccess(List<T> list) {
            this.list = list;
        }

        @Override
        public void onError(int code, String msg) {
            throw new AssertionError(code + " " + msg);
        }
    }

    abstract static class Got<T> extends GetListener<T> {
        int code;

        @Override
        public void onSuccess(T object) {
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
        }
    }

    static class Done extends UpdateListener {
        int successes;

        @Override
        public void onSuccess() {
            successes++;
        }

        @Override
        public void onFailure(int code, String msg) {
            throw new AssertionError(code + " " + msg);
        }
    }

    static class Sum extends FindStatisticsListener {
        JSONArray result;

        @Override
        public void onSuccess(Object result) {
            this.result = (JSONArray) result;
        }

        @Override
        public void onFailure(int code, String msg) {
        }
    }
}
