/*
 * Resolves a device identifier from several encrypted stores, picks the value they agree on, and
 * writes that value back to every store on a background thread. resolveId is the entry point: it
 * reads slot 1 from shared preferences, slot 2 from a file and, when AppConfig.flagFourteen is
 * set, slot 3 through ValueStoringTask, then decrypts each with decodeValue. It records empty
 * slots, decryption failures and disagreement with the chosen value as bits in flags, and builds a
 * composite string in cachedId. getFlags and getCachedId only reflect the most recent resolveId
 * call. FileWriteTask encrypts the chosen value with getValue and saves it through writeBackup,
 * storeId and publishStatus.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.config.AppConfig;
import com.alipay.android.network.NamedThreadFactory;
import com.alipay.android.support.SharedPrefsHelper;
import com.alipay.android.crypto.aes.AesCipher;
import com.alipay.android.util.ConfigSync;
import com.alipay.android.util.FileUtils2;
import com.alipay.android.util.StringUtils2;
import com.alipay.android.shell.common.HelperJNI;
import com.alipay.android.shell.common.LogReporter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DeviceIdStore2 {
    /**
     * Bitmask filled by resolveId: bit i (2, 4, 8) means slot i was empty, 16 << i (32, 64, 128)
     * means slot i failed to decrypt, 0x200 and 0x400 mean slot 1 or 2 disagreed with the chosen
     * value.
     */
    private static int flags;
    /**
     * Composite string built by the last resolveId call; null until resolveId has run once.
     */
    private static String cachedId;

    /**
     * The value comes from native call 70, not from the context; any non-null result is cast to
     * String.
     */
    private static synchronized String readStoredId(Context context) {
        Object result = HelperJNI.o0o0Oo0(70, null);
        return result != null ? (String) result : null;
    }

    /**
     * Synchronized on the class, like the other static synchronized readers and writers, so these
     * file and native accesses do not overlap.
     */
    private static synchronized void writeStoredId(Context context, String data) {
        File outFile = new File(context.getFilesDir().getAbsolutePath(),
                ConfigSync.buildKey(decodeText("", 99)));
        FileUtils2.writeFile(outFile, data);
    }

    private static synchronized String readBackupId(Context context) {
        File backupFile = new File(context.getFilesDir().getAbsolutePath(),
                ConfigSync.buildKey(decodeText("", 6)));
        return FileUtils2.readFileHead(backupFile);
    }

    private static void saveBackupId(Context context, String backup) {
        SharedPrefsHelper.saveString(context,
                ConfigSync.buildKey(decodeText("", 35)), backup);
    }

    public static int getFlags() {
        return flags;
    }

    /**
     * The index is passed on but encryptValue does not use it, so every slot gets the value
     * encrypted the same way.
     */
    public static String getValue(int i, String str) {
        return encryptValue(i, str);
    }

    /**
     * Returns the chosen identifier and, as side effects, resets and fills flags, sets cachedId
     * and starts a thread that rewrites the stores.
     */
    public static String resolveId(Context context) {
        // Cleared first so bits left over from an earlier call never mix with this one.
        flags = 0;
        String[] slots = new String[4];
        File legacyFile = new File(context.getFilesDir().getAbsolutePath(),
                decodeText("", 35));
        ConfigSync.moveFile(context, legacyFile.getAbsolutePath(),
                decodeText("", 105));
        ConfigSync.refreshKey(context,
                decodeText("", 12));
        // Slot 0 is a placeholder; decoded[0] is always null, so it never takes part in the vote.
        slots[0] = "";
        slots[1] = readSettingId(context);
        slots[2] = readBackupId(context);
        // AppConfig.flagFourteen is read here and again before slot 3 is decoded.
        boolean thirdSlotEnabled = AppConfig.flagFourteen;
        String thirdValue = null;
        if (thirdSlotEnabled) {
            ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS,
                    new LinkedBlockingDeque(), new NamedThreadFactory());
            Future<?> future = executor.submit(new ValueStoringTask(slots, context));
            try {
                // The wait is capped at 300 ms; a timeout or any failure of the task is swallowed,
                // and the isDone result is discarded.
                future.get(300L, TimeUnit.MILLISECONDS);
                future.isDone();
            } catch (Throwable e) {
                // ignored
            }
            // shutdown does not interrupt a task still running, so the task may keep working with
            // the slots array after the wait ends.
            executor.shutdown();
        } else {
            slots[3] = null;
        }
        // mark each empty slot in flags
        for (int i = 1; i < 4; i++) {
            if (slots[i] == null || slots[i].length() == 0) {
                flags |= (1 << i);
            }
        }
        StringBuilder builder = new StringBuilder();
        // Only slots 1 and 2 are decoded here; slot 3 is decoded later, after the value has been
        // chosen.
        String[] decoded = {null, decodeValue(1, slots[1]), decodeValue(2, slots[2]), null};
        String fileName;
        // With no usable stored value, a new one is taken from native call 2 and written back to
        // all stores.
        if (StringUtils2.isAllEmpty(decoded)) {
            fileName = getFileName();
            // The writer runs on its own thread; resolveId returns without waiting for the stores
            // to be rewritten.
            Thread thread = new Thread(new FileWriteTask(context, fileName));
            thread.setName(decodeText("", 126));
            thread.start();
            builder.append(decodeText("", 28));
        } else {
            // pick the value stored most often
            Map counts = new HashMap<>();
            // Because decoded[0] and decoded[3] are null, at most two values are counted, and a
            // value equal to the decoded marker string is skipped.
            for (int i = 0; i < 4; i++) {
                String value = decoded[i];
                if (!TextUtils.isEmpty(value) && !decodeText("", 122).equals(value)) {
                    counts.put(value,
                            counts.containsKey(value) ? Integer.valueOf(((Integer) counts.get(value)).intValue() + 1)
                            : Integer.valueOf(1));
                }
            }
            TreeMap sorted = new TreeMap<>(new FrequencyComparator(counts));
            sorted.putAll(counts);
            // If both values were skipped the map is empty and a new value comes from getFileName;
            // otherwise the first key in FrequencyComparator order wins.
            fileName = sorted.isEmpty() ? getFileName() : (String) sorted.firstKey();
            Thread thread = new Thread(new FileWriteTask(context, fileName));
            thread.setName(decodeText("", 21));
            thread.start();
            String settingValue = decoded[1];
            // Example: slot 1 decodes to a value other than the chosen one, so 0x200 is set; a
            // null slot sets neither mismatch bit.
            if (settingValue != null && !fileName.equals(settingValue)) {
                flags |= 0x200;
            }
            String backupValue = decoded[2];
            if (backupValue != null && !fileName.equals(backupValue)) {
                flags |= 0x400;
            }
            if (!TextUtils.isEmpty(decoded[1])) {
                builder.append(decoded[1]);
            }
            // The separator is appended even when one or both sides are empty.
            builder.append(decodeText("", 5));
            if (!TextUtils.isEmpty(decoded[2])) {
                builder.append(decoded[2]);
            }
        }
        // Slot 3 never affects the chosen value; it is only appended to cachedId, and a decryption
        // failure here adds 128 to flags.
        if (AppConfig.flagFourteen) {
            thirdValue = decodeValue(3, slots[3]);
        }
        if (!TextUtils.isEmpty(thirdValue)) {
            builder.append(decodeText("", 72));
            builder.append(decodeText("", 36));
            builder.append(thirdValue);
        } else if (builder.toString().equals(decodeText("", 100))) {
            builder.delete(0, builder.length());
        }
        cachedId = builder.toString();
        // Returns the chosen value, not the composite cachedId.
        return fileName;
    }

    /**
     * Reads data as hex digit pairs, each digit's position in a lookup string giving one nibble.
     * It XORs the first byte with a constant and each later byte with the previous decoded byte
     * and a key derived from seed. Any exception is printed, and the method then returns an empty
     * string.
     */
    private static String decodeText(String data, int seed) {
        try {
            int len = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] buf = new byte[len];

            for (int i = 0; i < len; ++i) {
                buf[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }

            byte key = (byte) (seed ^ 97);
            buf[0] = (byte) (buf[0] ^ 3);

            for (int i = 1; i < len; ++i) {
                buf[i] = (byte) (buf[i] ^ buf[i - 1] ^ key);
            }

            return new String(buf, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void writeBackup(Context context, String value) {
        saveBackupId(context, value);
    }

    public static String getCachedId() {
        return cachedId;
    }

    /**
     * Returns null for a null input or a missing native key; otherwise AES-encrypts the bytes with
     * the key from native call 3. Any exception yields null.
     */
    private static String encryptValue(int i, String str) {
        if (str == null) return null;
        String key = (String) HelperJNI.o0o0Oo0(3, new Object[0]);
        if (key == null) return null;
        try {
            byte[] encrypted = AesCipher.encrypt(
                    str.getBytes(decodeText("", 17)),
                    key.getBytes(decodeText("", 20))
            );
            return new String(encrypted, decodeText("", 56));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getStoredId(Context context) {
        return readStoredId(context);
    }

    public static void storeId(Context context, String id) {
        writeStoredId(context, id);
    }

    private static synchronized void notifyStatus(Context context, String status) {
        HelperJNI.o0o0Oo0(69, new Object[0]);
    }

    /**
     * New identifiers come from native call 2 and are cast to String.
     */
    private static String getFileName() {
        return (String) HelperJNI.o0o0Oo0(2, new Object[0]);
    }

    /**
     * Returns null without touching flags when the native key is missing or the input is empty. A
     * failed decryption is reported and sets bit 16 << i.
     */
    private static String decodeValue(int i, String str) {
        String key = (String) HelperJNI.o0o0Oo0(3, new Object[0]);
        if (key == null) return null;
        if (TextUtils.isEmpty(str)) return null;
        try {
            byte[] decrypted = AesCipher.decrypt(
                    str.getBytes(decodeText("", 85)),
                    key.getBytes(decodeText("", 44))
            );
            return new String(decrypted, decodeText("", 114));
        } catch (Throwable e) {
            LogReporter.report(LogReporter.Type.DECRYPT_ERROR, e.getMessage());
            // Example: slot 2 failing sets 16 << 2 = 64.
            flags = (16 << i) | flags;
            return null;
        }
    }

    /**
     * A missing entry arrives as the default, which is mapped to null so resolveId counts the slot
     * as empty.
     */
    private static String readSettingId(Context context) {
        String stored = SharedPrefsHelper.loadString(context,
                ConfigSync.buildKey(decodeText("", 99)), "");
        return "".equals(stored) ? null : stored;
    }

    public static void publishStatus(Context context, String status) {
        notifyStatus(context, status);
    }

    /**
     * Background writer started by resolveId that saves the encrypted chosen value to each store;
     * slot 3 is written only while AppConfig.flagFourteen is set.
     */
    public static class FileWriteTask implements Runnable {
        private String fileName;
        private Context appContext;

        public FileWriteTask(Context context, String name) {
            this.fileName = name;
            this.appContext = context;
        }

        @Override
        public void run() {
            try {
                // Every exception from encryption or storage is swallowed, so a failed write
                // leaves the old stored value in place with no signal to the caller.
                DeviceIdStore2.writeBackup(this.appContext,
                        DeviceIdStore2.getValue(1, this.fileName));
                DeviceIdStore2.storeId(this.appContext,
                        DeviceIdStore2.getValue(2, this.fileName));
                if (AppConfig.flagFourteen) {
                    DeviceIdStore2.publishStatus(this.appContext,
                            DeviceIdStore2.getValue(3, this.fileName));
                }
            } catch (Exception e) { }
        }
    }
}
