/*
 * Hashes and encodes strings: MD5 as lowercase hex, and Base64 of UTF-8 text.
 */
package com.elbevik.app.library.support.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密编码工具类
 */
public class EncryptionUtil {

    /**
     * MD5，32位小写十六进制
     */
    public static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff turns a negative byte into 0-255 before formatting, so -1 becomes "ff"
                // and 10 becomes "0a"; the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this case is wrapped as unchecked rather
            // than declared.
            throw new IllegalStateException(e);
        }
    }

    public static String md5String(String str) {
        return md5(str.getBytes(StandardCharsets.UTF_8));
    }

    public static String encodeBase64String(String str) {
        // NO_WRAP keeps the output on one line; "abc" encodes to "YWJj".
        return Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
