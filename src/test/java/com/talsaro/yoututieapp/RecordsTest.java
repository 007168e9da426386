/*
 * Drives the Me tab's record screens for the signed-in seed user. Each test first opens a screen
 * with no data and checks its empty state. It then writes records through the app's models or
 * Screens.save, idles, and reopens the screen to read the rows back. The exchange test takes the
 * record number handed to its SaveStringCallback and checks it in the list row and on the detail
 * screen reached by tapping that row, then reads the detail's QR bitmap with ZXing. The oil test
 * saves one earning and one spending record and checks their order and the two sums.
 */
package com.talsaro.yoututieapp;

import static com.talsaro.yoututieapp.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.bmob.v3.BmobUser;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talsaro.yoututieapp.model.ExchangeModel;
import com.talsaro.yoututieapp.model.bmob.bean.ExchangedRecord;
import com.talsaro.yoututieapp.model.bmob.bean.MoneyDetailRecord;
import com.talsaro.yoututieapp.model.bmob.bean.User;
import com.talsaro.yoututieapp.model.bmob.callback.SaveStringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Me tab's records: exchanges with their QR code, and the oil-point history. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    /**
     * Set by signIn before each test, and every record written here is tied to it.
     */
    private User user;

    @Before
    public void signIn() {
        login();
        // login has already idled, so getCurrentUser returns the signed-in seed user here.
        user = BmobUser.getCurrentUser(RuntimeEnvironment.getApplication(), User.class);
    }

    @Test
    public void exchangeRecordsListTheUsersExchangesAndOpenOneWithItsQrCode() throws Exception {
        MyExchangeRecordActivity records = open(MyExchangeRecordActivity.class, new Bundle());
        // A user with no exchanges is expected to leave the state view in state 2 and show the
        // empty text.
        assertEquals(2, records.stateView.getViewState());
        assertEquals("没有兑换礼品，快去兑换一款心怡的礼品吧~", text(records, R.id.id_empty_text));

        // A one-element array lets the anonymous callback hand the record number out. It stays
        // null if onSaveSuccess is never called, and the substring below would then throw.
        String[] number = new String[1];
        // Exchanges two of the goods row goodsCup for this user. The write only lands once idle()
        // has run the background work and the main-looper callbacks.
        ExchangeModel.getInstance().exchange(2, goods("goodsCup"), user, new SaveStringCallback() {
            @Override public void onSaveSuccess(String recordNumber) { number[0] = recordNumber; }
            @Override public void onSuccess() { }
            @Override public void onFailure(int code, String msg) { }
        });
        idle();
        // The screen is reopened rather than refreshed, so its list is loaded again with the new
        // record.
        records = open(MyExchangeRecordActivity.class, new Bundle());
        ListView list = records.findViewById(R.id.id_list);
        View row = row(list, 0);
        // The record number is expected to start with the user's objectId, and the shown exchange
        // number is what follows that prefix. For example, with a 10-character objectId the first
        // 10 characters of the number are dropped.
        String exchangeNumber = "兑换号: " + number[0].substring(user.getObjectId().length());
        // The row's name, money text (-100 for the two), status and exchange number are joined
        // with spaces so one assertion covers them all.
        assertEquals("保温杯 X2 -100 待领取 " + exchangeNumber, text(row, R.id.id_name) + " " + text(row, R.id.id_money)
                + " " + text(row, R.id.id_status) + " " + text(row, R.id.id_exchange_num));

        // tap only fires the item click. started() then takes the Intent it produced without
        // launching it, so the detail screen is built by hand from that Intent's extras.
        tap(list, 0);
        Intent opened = started(records);
        ExchangeAfterDetailActivity detail = open(ExchangeAfterDetailActivity.class, opened.getExtras());
        assertEquals("保温杯 待领取 " + exchangeNumber, text(detail, R.id.id_name) + " " + text(detail, R.id.id_status)
                + " " + text(detail, R.id.id_exchange_num));
        // the QR code reads back as the record's objectId
        Bitmap qr = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.id_qrcode)).getDrawable()).getBitmap();
        // getPixels fills a row-major ARGB array of width times height entries, which
        // RGBLuminanceSource takes as is. HybridBinarizer and QRCodeReader then decode it, and the
        // text is compared with the ExchangedRecord passed under key_bean.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals(((ExchangedRecord) opened.getExtras().getSerializable("key_bean")).getObjectId(),
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void oilHistoryShowsTheTotalTheSumsAndTheRecordsNewestFirst() {
        OliDetailActivity history = open(OliDetailActivity.class, new Bundle());
        // The seed user's oil total reads 100 before this test saves anything.
        assertEquals("100", text(history, R.id.id_total_oli));
        assertEquals(2, history.stateView.getViewState());
        assertEquals("快去赚油点吧~", text(history, R.id.id_empty_text));

        // Per the assertions below, isGood false shows as an earning with +, and true as a
        // spending with -.
        save(record("洗车季", 5, false));
        save(record("保温杯", 50, true));
        history = open(OliDetailActivity.class, new Bundle());
        ListView list = history.findViewById(R.id.id_list);
        // The spending was saved last and comes first, so the list runs newest first.
        assertEquals("保温杯 -50", text(row(list, 0), R.id.id_name) + " " + text(row(list, 0), R.id.id_money));
        assertEquals("洗车季 +5", text(row(list, 1), R.id.id_name) + " " + text(row(list, 1), R.id.id_money));
        // id_shouji sums the earnings (5) and id_duihuan the spendings (50); each sum comes from
        // one record here.
        assertEquals("5 50", text(history, R.id.id_shouji) + " " + text(history, R.id.id_duihuan));
    }

    /**
     * Builds an unsaved money record owned by the signed-in user; save() writes it.
     */
    private MoneyDetailRecord record(String title, int money, boolean isGood) {
        MoneyDetailRecord record = new MoneyDetailRecord();
        record.setTitle(title);
        record.setMoney(money);
        record.setIsGood(isGood);
        record.setUser(user);
        return record;
    }
}
