/*
 * Triple-DES helper in CBC mode with PKCS5 padding: encrypt turns text into Base64 ciphertext, and
 * decrypt reverses it when given the same key string.
 */
package com.meltelio.weiyong.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {
    private static String IV_KEY = "12345678";

    public static String encrypt(String value, String desKey)
            throws Exception {
        // The IV must be 8 bytes, the DESede block size; decrypt builds it the same way, so the
        // two methods round-trip.
        IvParameterSpec iv = new IvParameterSpec(IV_KEY.getBytes());
        // String.getBytes uses the platform default charset, and the resulting bytes must be a key
        // length that DESede accepts, or cipher.init throws.
        SecretKeySpec key = new SecretKeySpec(desKey.getBytes(), "DESede");
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] data = cipher.doFinal(value.getBytes());
        // Base64.DEFAULT inserts line breaks into longer output; the Base64.decode call in decrypt
        // accepts them.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public static String decrypt(String value, String desKey)
            throws Exception {
        byte[] b = Base64.decode(value, Base64.DEFAULT);
        IvParameterSpec iv = new IvParameterSpec(IV_KEY.getBytes());
        SecretKeySpec key = new SecretKeySpec(desKey.getBytes(), "DESede");
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        // A wrong key or corrupted input usually fails here with a padding exception, which
        // propagates to the caller.
        byte[] finalValueBytes = cipher.doFinal(b);

        String finalValue = new String(finalValueBytes);
        return finalValue;
    }

}
