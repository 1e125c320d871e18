/*
 * Hashes a string with MD5 and renders the digest as 32 lowercase hex characters; null or empty
 * input returns an empty string instead of a hash.
 */
package com.syvonix.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtil {

    /**
     * 对字符串进行md5 加密
     *
     * @param str 原字符串
     * @return 小写十六进制的md5值，空字符串返回空
     * @throws NoSuchAlgorithmException
     */
    public static @NonNull
    String md5(String str) throws NoSuchAlgorithmException {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] byteArray = md5.digest(str.getBytes());

        StringBuilder builder = new StringBuilder();
        for (byte b : byteArray) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving 'ff'. Values
            // below 16, such as 10, give 'a' and are padded to '0a'.
            int i = b & 0xFF;
            String hexString = Integer.toHexString(i);
            if (hexString.length() == 1) {
                //如果是1位的话，补0
                hexString = "0" + hexString;
            }
            builder.append(hexString);
        }
        return builder.toString();
    }

}
