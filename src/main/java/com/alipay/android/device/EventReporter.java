/*
 * Forwards events to static methods of a class given at construction, through the name-based
 * lookup and invocation in ReflectionBase. Each target method name is decoded by getKey on every
 * call. Any failure in the reflective call is swallowed, so callers get no sign that an event was
 * not delivered.
 */
package com.alipay.android.device;

import android.content.Context;

public class EventReporter extends ReflectionBase {
    public static final String lookupKey = getKey("", 66);

    public EventReporter(Class cls) {
        super(cls);
        this.primaryMethodName = getKey("", 126);
        this.secondaryMethodName = getKey("", 3);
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
            // Example: seed 66 gives mask 0x42 ^ 0x36 = 0x74. Each later byte is XORed with the
            // previous decoded byte and this mask.
            byte mask = (byte) (seed ^ 0x36);
            byte current = (byte) (bytes[0] ^ 0x7d);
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

    public void sendEvent(Context context, int eventType, String eventName, String eventData) {
        // The event type is boxed so it can travel in the Object varargs array, and the return
        // value is discarded.
        invokeWithArgs(getKey("", 117), context, Integer.valueOf(eventType), eventName, eventData);
    }

    public void trigger(String value) {
        invokeWithArgs(getKey("", 4), value);
    }
}
