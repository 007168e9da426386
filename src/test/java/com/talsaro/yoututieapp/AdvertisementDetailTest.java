/*
 * Drives the ad detail screen through Robolectric, from loading and the read countdown to claiming
 * oil points and a coupon, showing related ads, sharing, following links and going back. Each test
 * signs in and seeds rows through the shared Screens helpers as it needs them, opens the activity
 * with the ad bean in its extras, and then reads the screen, the started intents and the stored
 * rows. A claim only works after waitForTheCountdown has fired page load and idled until the claim
 * label appears. ad() fetches a stored ad through the repository, so every test starts from the
 * same rows.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.FindListener;

import com.google.gson.Gson;
import com.talsaro.yoututieapp.model.advert.AdvertisementRepository;
import com.talsaro.yoututieapp.model.bmob.bean.Advertisement;
import com.talsaro.yoututieapp.model.bmob.bean.DetailTickets;
import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.ReadADRecord;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.bean.Vips;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reading an ad and claiming its oil points and coupon. */
@RunWith(RobolectricTestRunner.class)
public class AdvertisementDetailTest {

    @Test
    public void claimingAnAdWithACouponPaysPointsKeepsTheRecordsAndCreditsTheMerchant() throws Exception {
        login();
        // An active membership at shopTianhe is what makes the claim below credit that merchant
        // with a contribution row.
        Vips membership = new Vips();
        membership.setUser(user());
        membership.setMerchant(pointer(new Merchant(), "shopTianhe"));
        membership.setState(true);
        save(membership);

        AdvertisementDetailActivity page = open(AdvertisementDetailActivity.class, bean(ad("adWash")));
        assertEquals("http://web.example/ad/1", shadowOf(page.webView).getLastLoadedUrl());
        // The award line joins the points label and the coupon label, so a wrong count in either
        // one fails the check.
        assertEquals("5 油点 1张优惠卷", text(page, R.id.id_oli_award) + " " + text(page, R.id.id_coupon_award));
        waitForTheCountdown(page);
        assertEquals(View.GONE, page.findViewById(R.id.id_second_num).getVisibility());
        // The yellow button claims here because the label reads the claim word. idle() lets the
        // saves and updates started by the claim finish before the rows are read.
        page.findViewById(R.id.id_yellow_btn).performClick();
        idle();

        // The signed-in user starts with 100 points, so 100 plus the ad's 5 gives 105.
        assertEquals(105, (int) user().getTotalMoney());
        // After a claim the label turns to the view word, so the same button now opens the coupon
        // instead of claiming again.
        assertEquals("查看", text(page, R.id.id_get_award));
        // The read record points at the coupon ticket it handed out, which is how a later visit
        // finds the coupon again.
        assertEquals("dticket01", rows("ReadADRecord").getJSONObject(0).getJSONObject("detailTicket").getString("objectId"));
        assertEquals(5, rows("MoneyDetailRecord").getJSONObject(0).getInt("money"));
        assertTrue(rows("DetailTickets").getJSONObject(0).getBoolean("state"));
        assertEquals(4, rows("Advertisement").getJSONObject(0).getInt("readCount"));
        JSONArray contributions = rows("MoneyContribute");
        assertEquals("shopTianhe 10", contributions.getJSONObject(0).getJSONObject("merchant").getString("objectId")
                + " " + contributions.getJSONObject(0).getInt("money"));

        // A second click with the view label opens the coupon's page in WebActivity, with the
        // title in key_text and the ticket URL in key_text2.
        page.findViewById(R.id.id_yellow_btn).performClick();
        Intent coupon = started(page);
        assertEquals(WebActivity.class.getName(), coupon.getComponent().getClassName());
        assertEquals("卡卷详情 http://web.example/ticket/1", coupon.getStringExtra("key_text") + " " + coupon.getStringExtra("key_text2"));
    }

    @Test
    public void anAdNamingTwoRelatedAdsShowsBothAfterTheClaimAndEachOpensItsAd() throws Exception {
        login();
        // A minTime of 1 keeps the countdown short. The related ads are listed by objectId and
        // shown in the same order.
        Advertisement ad = new Gson().fromJson("{\"url\":\"http://web.example/ad/3\",\"minTime\":1,"
                + "\"relatedADs\":[\"adWash\",\"adOil\"]}", Advertisement.class);
        save(ad);
        AdvertisementDetailActivity page = open(AdvertisementDetailActivity.class, bean(ad));
        waitForTheCountdown(page);
        page.findViewById(R.id.id_yellow_btn).performClick();
        idle();
        // The scroll view holds one container, and each related ad is a child inside it.
        ViewGroup related = (ViewGroup) ((ViewGroup) page.findViewById(R.id.id_myhorizontalscrollview)).getChildAt(0);
        assertEquals(2, related.getChildCount());
        related.getChildAt(0).performClick();
        assertEquals("洗车季", ((Advertisement) started(page).getSerializableExtra("key_bean")).getTitle());
        related.getChildAt(1).performClick();
        assertEquals("机油特惠", ((Advertisement) started(page).getSerializableExtra("key_bean")).getTitle());
    }

    @Test
    public void claimingSignedOutOpensLoginAndAnAdWithoutCouponPaysPointsOnly() throws Exception {
        // A signed-out visit in the coupon flow still shows the coupon label, because the label
        // comes from the ad and not from the user's record.
        Bundle read = bean(ad("adWash"));
        read.putBoolean("key_boolean", true); // the coupon flow, which loads the user's award record
        assertEquals("1张优惠卷", text(open(AdvertisementDetailActivity.class, read), R.id.id_coupon_award));

        AdvertisementDetailActivity page = open(AdvertisementDetailActivity.class, bean(ad("adOil")));
        // adOil carries no coupon, so its coupon label is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.id_coupon_award).getVisibility());
        waitForTheCountdown(page);
        page.findViewById(R.id.id_yellow_btn).performClick();
        // A claim with no user opens the login screen and does not pay.
        assertEquals(LoginActivity.class.getName(), started(page).getComponent().getClassName());

        // After signing in, the same page claims without being reopened, so the user check happens
        // at click time.
        login();
        page.findViewById(R.id.id_yellow_btn).performClick();
        idle();
        // 100 points plus the 3 this ad pays gives 103. No membership means no merchant
        // contribution row.
        assertEquals(103, (int) user().getTotalMoney());
        assertEquals(0, rows("MoneyContribute").length());
        // The coupon ticket stays unclaimed because this ad hands none out.
        assertFalse(rows("DetailTickets").getJSONObject(0).getBoolean("state"));
        // On an ad without a coupon, the view button only shows a toast.
        page.findViewById(R.id.id_yellow_btn).performClick();
        assertEquals("该广告暂无优惠卷", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdAlreadyReadOffersItsCouponInsteadOfASecondClaim() {
        login();
        ReadADRecord record = new ReadADRecord();
        record.setAdvertisement(pointer(new Advertisement(), "adWash"));
        record.setUser(user());
        record.setDetailTicket(pointer(new DetailTickets(), "dticket02"));
        save(record);

        Bundle extras = bean(ad("adWash"));
        extras.putBoolean("key_boolean", true);
        AdvertisementDetailActivity page = open(AdvertisementDetailActivity.class, extras);
        // Only the page load is signalled and the countdown is never waited for. An existing read
        // record is enough to show the view label.
        shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 100);
        idle();
        assertEquals("查看", text(page, R.id.id_get_award));
        page.findViewById(R.id.id_yellow_btn).performClick();
        // The button opens the coupon from the stored record (dticket02), and the points stay at
        // 100 because nothing is paid a second time.
        assertEquals("http://web.example/ticket/2", started(page).getStringExtra("key_text2"));
        assertEquals(100, (int) user().getTotalMoney());
    }

    @Test
    public void theAdPageSharesBrowsesLinksAndGoesBack() throws Exception {
        AdvertisementDetailActivity page = open(AdvertisementDetailActivity.class, bean(ad("adOil")));
        page.findViewById(R.id.ll_right_layout).performClick();
        // Sharing starts a chooser, and the actual share intent is wrapped in its EXTRA_INTENT.
        Intent share = started(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(page.getString(R.string.str_share_ad) + " http://download.example/DownLoadApp/Download",
                share.getStringExtra(Intent.EXTRA_TEXT));

        WebView web = page.webView;
        shadowOf(web).pushEntryToHistory("http://web.example/ad/2"); // the engine's history of pages shown
        shadowOf(web).pushEntryToHistory("http://web.example/ad/2/more");
        // A link under the ad's own address loads in the same WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://web.example/ad/2/more");
        assertEquals("http://web.example/ad/2/more", shadowOf(web).getLastLoadedUrl());
        // A link to any other address is not loaded in place. It opens a new screen titled for ad
        // details.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://web.example/elsewhere");
        Intent link = started(page);
        assertEquals("广告详情 http://web.example/elsewhere", link.getStringExtra("key_text") + " " + link.getStringExtra("key_text2"));

        // The first back press steps back through the WebView history, so the activity stays open.
        // The second press finds nothing to go back to and finishes.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(page.isFinishing());
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        Advertisement noUrl = new Gson().fromJson("{\"objectId\":\"adX\",\"minTime\":5}", Advertisement.class);
        // An ad with no url finishes as soon as it opens and shows a toast.
        assertTrue(open(AdvertisementDetailActivity.class, bean(noUrl)).isFinishing());
        assertEquals("详情url为null", ShadowToast.getTextOfLatestToast());
    }

    /** The page loads, then the countdown of the ad's minTime seconds runs on its timer. */
    private static void waitForTheCountdown(AdvertisementDetailActivity page) throws InterruptedException {
        // Progress 100 stands for the page having loaded, which is what starts the countdown.
        shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 100);
        View award = page.findViewById(R.id.id_get_award);
        // The loop sleeps in real time and idles the main looper after each sleep, so UI updates
        // posted from the timer get applied. 150 rounds of 100 ms cap the wait at about 15 seconds
        // before the assertion below fails.
        for (int i = 0; i < 150 && award.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("领取", text(page, R.id.id_get_award));
    }

    private static User user() {
        // The SDK's cached current user, read as the app's User type. It is null when nobody is
        // signed in.
        return BmobUser.getCurrentUser(RuntimeEnvironment.getApplication(), User.class);
    }

    private static Advertisement ad(String objectId) {
        // A one-element array holds the result because the anonymous listener can only write into
        // an effectively final variable.
        Advertisement[] found = new Advertisement[1];
        // Only the first page of 10 ads is searched, so an ad beyond it, or a failed query, makes
        // this return null.
        new AdvertisementRepository().queryPage(0, 10, new FindListener<Advertisement>() {
            @Override
            public void onSuccess(java.util.List<Advertisement> ads) {
                for (Advertisement ad : ads) {
                    if (ad.getObjectId().equals(objectId)) {
                        found[0] = ad;
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        // The listener only runs once the main looper is idled, so found[0] is still empty before
        // this call.
        idle();
        return found[0];
    }
}
