/*
 * Reads location and Wi-Fi details by calling static methods of a class supplied at construction,
 * through the name-based lookup in ReflectionBase. Each method name is decoded by getKey when
 * called. Each result is cast to String, so a failed call yields null, while a non-String result
 * throws ClassCastException at the caller.
 */
package com.alipay.android.device;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alipay.android.config.AppConfig;

public class NetworkInfoReader extends ReflectionBase {
    public static final String lookupKey = getKey("", 119);

    public NetworkInfoReader(Class cls) {
        super(cls);
        this.primaryMethodName = getKey("", 114);
        this.secondaryMethodName = getKey("", 52);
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
            // Same chained XOR as the other wrappers but with this file's constants 0x13 and 0x25:
            // output byte i is output byte i-1 XOR input byte i XOR mask.
            byte mask = (byte) (seed ^ 0x13);
            byte current = (byte) (bytes[0] ^ 0x25);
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

    public String getLocationProvider(Context context, LocationManager locationManager) {
        // The AppConfig debug flag is boxed and passed third. If the target does not take these
        // four arguments in this order, invoke throws, and the caught failure comes back as null.
        return (String) invokeWithArgs(getKey("", 94), context, locationManager, Boolean.valueOf(AppConfig.isDebug), Integer.valueOf(53));
    }

    public String getWifiSsid(WifiInfo wifiInfo) {
        return (String) invokeWithArgs(getKey("", 93), wifiInfo);
    }

    public String getWifiMacAddress(WifiManager wifiManager) {
        return (String) invokeWithArgs(getKey("", 41), wifiManager);
    }
}
