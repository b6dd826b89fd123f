/*
 * Encrypts a text with an RSA public key given as Base64 X.509 bytes and returns the ciphertext as
 * one Base64 line without breaks; any failure is thrown as IllegalArgumentException.
 */
package com.elbevik.app.xuequ.account.util.chinamobile.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with a Base64 public key, the result in Base64.
 */
public class RSAUtils {

    public static String encryptByPublicKey(String text, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            // PKCS#1 padding caps the input at the key's size in bytes minus 11, which is 245
            // bytes for a 2048-bit key.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalArgumentException("RSA encryption failed", e);
        }
    }
}
