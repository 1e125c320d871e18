// Stand-in for the Griver container SDK: MD5 hex of a text (java.security).
package com.alibaba.griver.base.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class MD5Util {
    public static String getMD5String(String text) {
        if (text == null) return null;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
