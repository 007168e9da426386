package com.talsaro.yoututieapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.talsaro.yoututieapp.alipay.PayResult;
import com.talsaro.yoututieapp.alipay.RsaSigner;
import com.talsaro.yoututieapp.crypto.Md5Utils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatAndCryptoTest {

    @Test
    public void datesAndNumbersAreReadAndShownAsTheScreensExpect() {
        assertTrue(DateUtils.isBefore("2024-01-31 23:59:59", "2024-02-01 00:00:00"));
        assertFalse(DateUtils.isBefore("2024-02-01 00:00:00", "2024-02-01 00:00:00"));
        assertEquals(86400000L, DateUtils.parseToMillis("2024-01-02 00:00:00") - DateUtils.parseToMillis("2024-01-01 00:00:00"));
        assertEquals(0L, DateUtils.parseToMillis("not a date"));
        assertEquals("12.50", StringUtils.formatPrice(12.5));
        assertEquals("99", StringUtils.formatNumber(99.0));
        assertEquals("12.5", StringUtils.formatNumber(12.50));
        assertEquals("1700000000", PhoneUtil.buildExchangeNumber("userClient1700000000", "userClient"));
    }

    @Test
    public void paymentSigningAndDigestsMatchTheirStandards() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5Hex("abc".getBytes("UTF-8")));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.md5Hex(new byte[0]));

        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String order = "partner=\"2088\"&total_fee=\"0.01\"";
        String sign = RsaSigner.sign(order, Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.DEFAULT));
        Signature verifier = Signature.getInstance("SHA1WithRSA");
        verifier.initVerify(keys.getPublic());
        verifier.update(order.getBytes("UTF-8"));
        assertTrue(verifier.verify(Base64.decode(sign, Base64.DEFAULT)));
        assertNull(RsaSigner.sign(order, "bm90IGEga2V5"));

        PayResult result = new PayResult("resultStatus={9000};memo={};result={partner=\"2088\"}");
        result.parseResult();
        assertEquals("9000", result.getResultStatus());
    }
}
