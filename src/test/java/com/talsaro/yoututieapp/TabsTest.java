/*
 * Hosts the gain-oil and exchange-area fragments in a BaseActivity through the Screens helpers.
 * Each test checks the list rows, the banner and the screen a tap opens. The ad test saves a read
 * record for one ad twice and sets needCheckAdRecord before hosting, so the first list load
 * consults the read records. ad() and goodsOpened() fold a row or a started intent into one
 * string, so each case is checked with a single assertEquals.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;

import com.talsaro.yoututieapp.app.App;
import com.talsaro.yoututieapp.framework.BaseActivity;
import com.talsaro.yoututieapp.fragment.ExchangeAreaFm;
import com.talsaro.yoututieapp.fragment.GainOilFm;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.bmob.bean.Goods;
import com.talsaro.yoututieapp.model.bmob.bean.ReadADRecord;
import com.talsaro.yoututieapp.model.bmob.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gain-oil and exchange-area tabs. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Test
    public void gainOilListsTheAdsMarkedReadOrNotAndOpensOne() {
        login();
        ReadADRecord record = new ReadADRecord();
        record.setAdvertisement(pointer(new Advertisement(), "adWash"));
        record.setUser(BmobUser.getCurrentUser(RuntimeEnvironment.getApplication(), User.class));
        save(record);
        save(record); // read twice: still one ad read
        App.getInstance().needCheckAdRecord = true; // as the app starts: the first list checks the read records

        BaseActivity host = host(new GainOilFm());
        ListView list = host.findViewById(R.id.id_list);
        // Row 0 shows oil 5, three takers and the read tag true. Row 1, with no record saved, is
        // unread.
        assertEquals("5 3人已领取 true", ad(row(list, 0)));
        assertEquals("3 0人已领取 false", ad(row(list, 1)));

        tap(list, 0);
        Intent detail = started(host);
        assertEquals(AdvertisementDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("洗车季", ((Advertisement) detail.getSerializableExtra("key_bean")).getTitle());
        // The detail screen is told through key_boolean that this ad was already read.
        assertTrue(detail.getBooleanExtra("key_boolean", false));
    }

    @Test
    public void exchangeAreaShowsTheGoodsOnOffer() {
        BaseActivity host = host(new ExchangeAreaFm());
        ListView list = host.findViewById(R.id.id_list);
        // Header and footer views are subtracted, so only goods rows are counted.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View row = row(list, 1);
        assertEquals("汽车脚垫 5 市场参考价:199元 150", text(row, R.id.id_product_name) + " " + text(row, R.id.tv_product_number)
                + " " + text(row, R.id.id_rp) + " " + text(row, R.id.id_oli));
        // The reference price is drawn with the strike-through paint flag.
        assertTrue((((TextView) row.findViewById(R.id.id_rp)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        tap(list, 1);
        assertEquals("汽车脚垫", goodsOpened(host));
    }

    @Test
    public void exchangeBannerShowsTheGoodsPicturesAndOpensTheGoods() {
        BaseActivity host = host(new ExchangeAreaFm());
        // The banner's first child is the page container, holding one picture per goods item.
        ViewGroup pager = (ViewGroup) ((ViewGroup) host.findViewById(R.id.id_exchange_area_banner)).getChildAt(0);
        assertEquals(2, pager.getChildCount());
        assertEquals(R.drawable.bg_picture_other_default, // the picture of the lists while the goods photo loads
                shadowOf(((ImageView) pager.getChildAt(0)).getDrawable()).getCreatedFromResId());
        pager.getChildAt(0).performClick();
        assertEquals("保温杯", goodsOpened(host));
    }

    /**
     * Joins the oil number, the taker count and the read flag that the adapter tags onto the row
     * under R.string.tag_ad_isread.
     */
    private static String ad(View row) {
        return text(row, R.id.id_oli_num) + " " + text(row, R.id.id_person_num) + " " + row.getTag(R.string.tag_ad_isread);
    }

    /**
     * Asserts that the goods detail was opened and returns the title of the Goods passed under
     * key_bean.
     */
    private static String goodsOpened(BaseActivity host) {
        Intent intent = started(host);
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        return ((Goods) intent.getSerializableExtra("key_bean")).getTitle();
    }
}
