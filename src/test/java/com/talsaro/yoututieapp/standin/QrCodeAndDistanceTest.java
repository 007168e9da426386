package com.talsaro.yoututieapp.standin;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zxing.c.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QrCodeAndDistanceTest {

    @Test
    public void qrCodeReadsBackAsItsText() throws Exception {
        Bitmap qr = a_2.a("record-42", 350);
        int[] pixels = new int[350 * 350];
        qr.getPixels(pixels, 0, 350, 0, 0, 350, 350);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(350, 350, pixels)));
        assertEquals("record-42", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void lineDistanceIsTheGreatCircleDistanceInMetres() {
        // One degree of a great circle is 111195 m on the mean earth sphere.
        assertEquals(111195, AMapUtils.calculateLineDistance(new LatLng(0, 0), new LatLng(0, 1)), 1);
        assertEquals(111195, AMapUtils.calculateLineDistance(new LatLng(23.13, 113.37), new LatLng(24.13, 113.37)), 1);
        // Along a parallel a degree shrinks with the cosine of the latitude.
        assertEquals(102257, AMapUtils.calculateLineDistance(new LatLng(23.13, 113.37), new LatLng(23.13, 114.37)), 1);
    }
}
