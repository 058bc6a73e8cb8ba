// Stand-in for the PureMic microphone vendor's client SDK (com.garlelin.puremic), not to be had;
// signs a value with the partner's private key (RSA over SHA-1, key as Base64 PKCS#8, result as
// Base64), or "" when there is no usable key.
package com.garlelin.puremic.aidl.client.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignatureUtil {
    public static String sign(String content, String privateKey) {
        if (content == null || privateKey == null || privateKey.isEmpty()) {
            return "";
        }
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
