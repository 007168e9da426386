package com.talsaro.yoututieapp.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs order text with RSA-SHA1, the way Alipay checks a merchant's order.
 */
public final class RsaSigner {

    private RsaSigner() {
    }

    /** The Base64 signature of the UTF-8 content, or null when the key can't be used. */
    public static String sign(String content, String pkcs8Key) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(pkcs8Key, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
