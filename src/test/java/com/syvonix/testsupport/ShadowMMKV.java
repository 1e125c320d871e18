package com.syvonix.testsupport;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Host part under Robolectric: MMKV keeps its values through its native library, which the JVM cannot load; this
 * shadow keeps the default MMKV's values in memory for the members the app calls (KvUtils).
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, Object> values = new HashMap<>();
    private static MMKV defaultMMKV;

    @Resetter
    public static void reset() {
        values.clear();
        defaultMMKV = null;
    }

    @Implementation
    protected static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        if (defaultMMKV == null) {
            defaultMMKV = ReflectionHelpers.callConstructor(MMKV.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        }
        return defaultMMKV;
    }

    private static boolean put(String key, Object value) {
        values.put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(String key, T defaultValue) {
        Object value = values.get(key);
        return value != null ? (T) value : defaultValue;
    }

    @Implementation protected boolean encode(String key, boolean value) { return put(key, value); }
    @Implementation protected boolean encode(String key, int value) { return put(key, value); }
    @Implementation protected boolean encode(String key, long value) { return put(key, value); }
    @Implementation protected boolean encode(String key, float value) { return put(key, value); }
    @Implementation protected boolean encode(String key, double value) { return put(key, value); }
    @Implementation protected boolean encode(String key, String value) { return put(key, value); }
    @Implementation protected boolean encode(String key, Set<String> value) { return put(key, value); }
    @Implementation protected boolean decodeBool(String key, boolean defaultValue) { return get(key, defaultValue); }
    @Implementation protected int decodeInt(String key, int defaultValue) { return get(key, defaultValue); }
    @Implementation protected long decodeLong(String key, long defaultValue) { return get(key, defaultValue); }
    @Implementation protected String decodeString(String key, String defaultValue) { return get(key, defaultValue); }
    @Implementation protected Set<String> decodeStringSet(String key, Set<String> defaultValue) { return get(key, defaultValue); }
    @Implementation protected String[] allKeys() { return values.keySet().toArray(new String[0]); }
    @Implementation protected void removeValueForKey(String key) { values.remove(key); }
}
