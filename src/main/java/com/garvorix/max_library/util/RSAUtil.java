package com.garvorix.max_library.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA signatures of the service calls that the platform signs (the live-check charging).
 */
public class RSAUtil {

    /**
     * Signs the data (UTF-8) with SHA256withRSA and returns the signature in Base64, or "" when the
     * private key (Base64 PKCS#8) can't be read.
     */
    public static String getSignByRespData(String privateKey, String data) {
        try {
            byte[] key = Base64.decode(privateKey, Base64.DEFAULT);
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key)));
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtil.e("RSAUtil", "签名失败: " + e);
            return "";
        }
    }
}
