/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, turning ciphertext
 * into Base64 text and back. Both methods build the key and the cipher the same way from the key
 * string and the fixed iv. A value encoded with one key therefore decodes only with that same key.
 */
package com.elbevik.app.xuequ.common.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des3 {

    /**
     * Used as the 8-byte CBC initialization vector in both directions, matching the 8-byte Triple
     * DES block.
     */
    private final static String iv = "01234567";//偏移量
    private final static String encoding = "utf-8";

    /**
     * CBC加密
     *
     * @param key 密钥
     * @param data 明文
     * @return Base64编码的密文
     * @throws Exception
     */
    public static String encode(String key, String data) throws Exception {
        // DESedeKeySpec reads the first 24 bytes of the key and throws InvalidKeyException if
        // fewer are given.
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
        // The plaintext is taken as UTF-8; PKCS5 padding grows it to the next multiple of 8 bytes,
        // so 10 bytes become 16.
        byte[] encryptData = cipher.doFinal(data.getBytes(encoding));
        return Base64.encode(encryptData);
    }

    /**
     * CBC解密
     *
     * @param key 密钥
     * @param data Base64编码的密文
     * @return 明文
     * @throws Exception
     */
    public static String decode(String key, String data) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
        // A wrong key or altered text usually fails the padding check here and throws, instead of
        // returning text.
        byte[] decryptData = cipher.doFinal(Base64.decode(data));
        return new String(decryptData, encoding);
    }
}
