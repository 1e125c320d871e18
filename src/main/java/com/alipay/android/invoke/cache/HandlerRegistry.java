/*
 * Keeps one Refreshable per key in a static map, built on first request by a factory chosen from
 * the requested info type. At class load, registerDefaults pairs class names with info types,
 * loads each class by name and passes it to create. create picks the matching key and factory and
 * hands both to cacheHandler, which invokes the factory only when that key has no entry yet. get
 * and getAll only read what this registration has stored.
 */
package com.alipay.android.invoke.cache;

import android.text.TextUtils;

import com.alipay.android.device.EventReporter;
import com.alipay.android.device.NetworkInfoReader;
import com.alipay.android.device.Refreshable;
import com.alipay.android.device.SensorInfo;
import com.alipay.android.device.SystemInfo;
import com.alipay.android.device.TelephonyInfo;
import com.alipay.android.device.WifiInfoReader;
import com.alipay.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class HandlerRegistry {
    /**
     * Maps decoded keys to the Refreshable built for them; only cacheHandler writes to it.
     */
    private static final Map cache = new HashMap();
    private static final String key = decrypt("", 94);

    /**
     * Returns null for any cls other than the six listed info types, without touching the cache.
     * For a listed type the cached instance wins, so a second call with a different targetClass
     * still returns the object built first.
     */
    public static Refreshable create(Class cls, Class targetClass) {
        String key;
        InvokeHandler handler;
        if (SystemInfo.class.equals(cls)) {
            key = decrypt("", 11);
            handler = new ServiceFactory(targetClass);
        } else if (TelephonyInfo.class.equals(cls)) {
            key = decrypt("", 125);
            handler = new ProviderFactory(targetClass);
        } else if (EventReporter.class.equals(cls)) {
            key = decrypt("", 38);
            handler = new FragmentFactory(targetClass);
        } else if (NetworkInfoReader.class.equals(cls)) {
            key = decrypt("", 77);
            handler = new ActivityFactory(targetClass);
        } else if (WifiInfoReader.class.equals(cls)) {
            key = decrypt("", 46);
            handler = new ViewFactory(targetClass);
        } else if (SensorInfo.class.equals(cls)) {
            key = decrypt("", 119);
            handler = new ReceiverFactory(targetClass);
        } else {
            return null;
        }
        return cacheHandler(key, handler);
    }

    /**
     * A null or empty key gives null before the map is read; an unknown key also gives null.
     */
    public static Refreshable get(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return (Refreshable) cache.get(key);
    }

    /**
     * A null result from the factory is returned but never stored, so the next request for that
     * key invokes the factory again.
     */
    private static Refreshable cacheHandler(String key, InvokeHandler handler) {
        Refreshable obj = (Refreshable) cache.get(key);
        if (obj != null) {
            return obj;
        }
        Refreshable invokeObj = (Refreshable) handler.invoke();
        if (invokeObj == null) {
            return invokeObj;
        }
        cache.put(key, invokeObj);
        return invokeObj;
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the seed.
    private static String decrypt(String hex, int seed) {
        try {
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] encrypted = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each pair of hex characters becomes one byte: the first character's index in the
                // lookup string gives the high nibble, the second the low nibble.
                encrypted[i] = (byte) ("".indexOf(chars[i * 2]) << 4);
                encrypted[i] = (byte) ("".indexOf(chars[(i * 2) + 1]) | encrypted[i]);
            }
            // The per-byte key is the seed XOR 85; for seed 11 that gives 94.
            byte k = (byte) (seed ^ 85);
            // The first byte uses the fixed value 55 instead of k.
            encrypted[0] = (byte) (((byte) 55) ^ encrypted[0]);
            for (int i = 1; i < len; i++) {
                // Each later byte is XORed with the already decoded previous byte and then with k,
                // so decoding has to run left to right.
                encrypted[i] = (byte) (encrypted[i - 1] ^ encrypted[i]);
                encrypted[i] = (byte) (encrypted[i] ^ k);
            }
            return new String(encrypted, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns null rather than an empty list when nothing is cached; order follows HashMap
     * iteration, not registration order.
     */
    public static List getAll() {
        List list = null;
        Iterator it = cache.entrySet().iterator();
        while (it.hasNext()) {
            Refreshable refreshable = (Refreshable) ((Entry) it.next()).getValue();
            if (list == null) {
                list = new ArrayList();
            }
            list.add(refreshable);
        }
        return list;
    }

    static {
        // Runs once when the class loads, so registration finishes before any static method body
        // runs.
        registerDefaults();
    }

    // Maps class names to their info types and registers those classes that can be loaded.
    private static void registerDefaults() {
        // Capacity 6 / 0.75 + 1 = 9 fits all six entries under the default load factor without
        // resizing; insertion order is kept, so create runs in the listed order.
        Map map = new LinkedHashMap((int) ((6.0f / 0.75f) + 1.0f));
        map.put(decrypt("", 87), SystemInfo.class);
        map.put(decrypt("", 96), TelephonyInfo.class);
        map.put(decrypt("", 3), EventReporter.class);
        map.put(decrypt("", 87), NetworkInfoReader.class);
        map.put(decrypt("", 57), WifiInfoReader.class);
        map.put(decrypt("", 108), SensorInfo.class);
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            try {
                // Class.forName throws when the named class cannot be loaded; the empty catch
                // skips that type so the remaining entries still register.
                create((Class) entry.getValue(), Class.forName((String) entry.getKey()));
            } catch (Exception e) {
            }
        }
    }
}
