package com.elbevik.app.xuequ.common.util;

import android.util.Base64;

import com.elbevik.app.library.support.util.EncryptionUtil;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signing and request encryption for the app's APIs.
 */
public class Encrypt {

    /**
     * MD5 of the UTF-8 bytes, as 32 upper-case hex digits.
     */
    public static String md5(String text) {
        return EncryptionUtil.md5String(text).toUpperCase();
    }

    /**
     * AES (ECB, PKCS5 padding) with the UTF-8 bytes of key (16, 24 or 32 characters); the result
     * is Base64 without line breaks.
     */
    public static String aesEncrypt(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
