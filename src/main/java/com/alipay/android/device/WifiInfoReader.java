/*
 * Looks up one Wi-Fi value by key through a declared method of a supplied class, reached by name
 * via ReflectionBase.invokeWithArgs. The result is cast to String, so a failed call gives null.
 */
package com.alipay.android.device;

import android.net.wifi.WifiInfo;

import com.alipay.android.config.AppConfig;

public class WifiInfoReader extends ReflectionBase {
    public static final String lookupKey = getKey("", 82);

    public WifiInfoReader(Class cls) {
        super(cls);
        this.primaryMethodName = getKey("", 123);
        this.secondaryMethodName = getKey("", 113);
    }

    // Decodes an obfuscated string constant; returns "" on failure.
    private static String getKey(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The mask comes from seed ^ 0x64 and the first byte is XORed with 0x7a; for example,
            // seed 88 gives mask 0x58 ^ 0x64 = 0x3c.
            byte mask = (byte) (seed ^ 0x64);
            byte current = (byte) (bytes[0] ^ 0x7a);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ mask);
                bytes[i] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getWifiInfoValue(WifiInfo wifiInfo, String key) {
        // The AppConfig debug flag is boxed and sent as the third argument, after the WifiInfo and
        // the key.
        return (String) invokeWithArgs(getKey("", 88), wifiInfo, key, Boolean.valueOf(AppConfig.isDebug));
    }
}
