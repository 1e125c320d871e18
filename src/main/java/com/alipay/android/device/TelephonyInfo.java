/*
 * Reads a device identifier and a map of telephony details by calling declared methods of a
 * supplied class through ReflectionBase.invokeWithArgs. getTelephonyInfo builds its argument list
 * from the caller's values plus the result of getExtras, so overriding getExtras changes what the
 * target receives as its second argument.
 */
package com.alipay.android.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

public class TelephonyInfo extends ReflectionBase {
    public static final String lookupKey = getKey("", 79);

    public TelephonyInfo(Class cls) {
        super(cls);
        this.primaryMethodName = getKey("", 124);
        this.secondaryMethodName = getKey("", 38);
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
            byte mask = (byte) (seed ^ 0x3f);
            byte current = (byte) (bytes[0] ^ 0x45);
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

    public String getDeviceId(Context context) {
        // The target method is called with no arguments, and the cast result is null on any
        // failure.
        return (String) invokeWithArgs(getKey("", 114), new Object[0]);
    }

    public Map getTelephonyInfo(Context context, TelephonyManager telephonyManager) {
        // Arguments go in the order context, extras map, TelephonyManager; with the getExtras
        // shown here, the second argument is null.
        return (Map) invokeWithArgs(getKey("", 33), context, getExtras(), telephonyManager);
    }

    public HashMap getExtras() {
        // This is always null here, and getTelephonyInfo passes it as-is to the target.
        return null;
    }
}
