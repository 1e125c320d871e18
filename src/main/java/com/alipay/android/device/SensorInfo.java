/*
 * Exposes sensor details and listener registration by calling declared methods of a supplied class
 * through ReflectionBase.invokeWithArgs. The String getters share one pattern: they call a method
 * decoded by getKey with no arguments. If that call fails or returns null, they return a second
 * decoded constant as a default instead. The listener and list methods pass a SensorManager
 * through and return the raw result.
 */
package com.alipay.android.device;

import android.hardware.SensorManager;

import java.util.List;

public class SensorInfo extends ReflectionBase {
    public static final String lookupKey = getKey("", 111);

    public SensorInfo(Class cls) {
        super(cls);
        this.primaryMethodName = getKey("", 32);
        this.secondaryMethodName = getKey("", 15);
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
            // Example of the chain with input bytes b0 and b1: o0 = b0 ^ 0x4f, then o1 = o0 ^ b1 ^
            // (seed ^ 0x79).
            byte mask = (byte) (seed ^ 0x79);
            byte current = (byte) (bytes[0] ^ 0x4f);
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

    public String getVendor() {
        Object invokeGetter = invokeWithArgs(getKey("", 14));
        // A null here covers both a failed reflective call and a target that returns null. A
        // non-String result throws ClassCastException, because the cast sits outside any try.
        return invokeGetter == null ? getKey("", 38) : (String) invokeGetter;
    }

    public String getModel() {
        Object invokeGetter = invokeWithArgs(getKey("", 106));
        return invokeGetter == null ? getKey("", 86) : (String) invokeGetter;
    }

    public void registerListener(SensorManager sensorManager) {
        invokeWithArgs(getKey("", 34), sensorManager);
    }

    public String getVersion() {
        Object invokeGetter = invokeWithArgs(getKey("", 75));
        return invokeGetter == null ? getKey("", 10) : (String) invokeGetter;
    }

    public void unregisterListener(SensorManager sensorManager) {
        invokeWithArgs(getKey("", 94), sensorManager);
    }

    public String getMaxRange() {
        Object invokeGetter = invokeWithArgs(getKey("", 77));
        return invokeGetter == null ? getKey("", 81) : (String) invokeGetter;
    }

    public String getPower() {
        Object invokeGetter = invokeWithArgs(getKey("", 98));
        return invokeGetter == null ? getKey("", 17) : (String) invokeGetter;
    }

    public List getSensorList(SensorManager sensorManager) {
        // Returns null on failure, unlike the String getters, which fall back to a default.
        return (List) invokeWithArgs(getKey("", 111), sensorManager);
    }
}
