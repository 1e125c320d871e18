/*
 * Moves stored preference values and files from their plain names to per-user names, so each
 * user's data ends up under its own name. buildKey makes the per-user name by adding an optional
 * suffix that depends on AppConfig.defaultText, then the encrypted uid when there is one. syncKeys
 * moves one value from a name built from a digest of the Config values to a name whose digest also
 * covers the uid. refreshKey and moveFile follow the same steps: find the source, stop if the name
 * would not change, check a one-time marker in preferences for certain keys, copy only into an
 * empty target, then record the marker.
 */
package com.alipay.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.network.Config;
import com.alipay.android.config.AppConfig;
import com.alipay.android.support.SharedPrefsHelper;
import com.alipay.android.crypto.aes.CryptoUtil;

import java.io.File;

public class ConfigSync {
    private static final String legacyKey = decode("",90);

    private static final String mainKey = decode("",87);

    private static final String tempKey = decode("",109);

    private static final String stateKey = decode("",27);

    private static final String valueKey = decode("",59);

    private static final String flagKey = decode("",43);

    private static final String suffixKey = decode("",56);

    private static final String prefixKey = decode("",108);

    /**
     * When AppIdentity.getUid() is null and defaultText does not match, the name comes back
     * unchanged, and refreshKey and moveFile treat that as nothing to migrate.
     */
    public static String buildKey(String name) {
        String uid = AppIdentity.getUid();
        if (decode("",93).equals(AppConfig.defaultText))
            name = name + decode("",74);
        if (uid != null)
            return name + decode("",13) + CryptoUtil.encrypt(uid);
        return name;
    }

    // Decodes a hex-encoded, XOR-chained string.
    private static String decode(String encoded, int key) {
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < bytes.length; index++)
                bytes[index] = (byte)("".indexOf(chars[index * 2]) << 4 | 
                    "".indexOf(chars[index * 2 + 1]));
            // Each hex pair becomes one byte. The first byte is XORed with a fixed constant, and
            // each later byte with the byte before it, already decoded, and with a mask taken from
            // key. Any exception prints a stack trace and yields an empty string.
            byte mask = (byte)(key ^ 0x5A);
            bytes[0] = (byte)(bytes[0] ^ 0x1F);
            for (int index = 1; index < bytes.length; index++)
                bytes[index] = (byte)(bytes[index] ^ bytes[index - 1] ^ mask);
            return new String(bytes, "");
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    // Moves a value stored under the old cache key to the new file key.
    public static void syncKeys(Context context) {
        // The old name depends only on Config.primaryValue and tertiaryValue, while the new one
        // also depends on the uid.
        String oldKey = buildCacheName(decode("",125));
        String newKey = buildFileName(decode("",77));
        // Without this check, matching names would make the removeKey below delete the only copy
        // of the value.
        if (oldKey.equals(newKey))
            return;
        String oldValue = SharedPrefsHelper.loadString(context, oldKey, "");
        String newValue = SharedPrefsHelper.loadString(context, newKey, "");
        // A value already stored under the new name is kept rather than overwritten. In either
        // case the old entry is removed once it held something.
        if (!TextUtils.isEmpty(oldValue)) {
            if (TextUtils.isEmpty(newValue))
                SharedPrefsHelper.saveString(context, newKey, oldValue);
            SharedPrefsHelper.removeKey(context, oldKey);
        }
    }

    /**
     * Copies one preference value to the name made by buildKey, reading first from the plain key
     * and falling back to a uid-suffixed key in a second preferences file.
     */
    public static void refreshKey(Context context, String key) {
        String stateName, state;
        int flagShift;
        // Which branch runs decides both the marker preference name and the decode shift used for
        // flagName, so each AppConfig mode keeps its own markers.
        if (decode("",95).equals(AppConfig.defaultText)) {
            stateName = decode("",7);
            state = "";
            flagShift = 20;
        } else {
            stateName = decode("",126);
            state = "";
            flagShift = 49;
        }
        String flagName = decode(state, flagShift);
        String value = SharedPrefsHelper.readString(context, decode("",89), key, "");
        if (TextUtils.isEmpty(value)) {
            String uid = AppIdentity.getUid();
            if (uid != null) {
                String uidKey = key + decode("",125) + CryptoUtil.encrypt(uid);
                value = SharedPrefsHelper.readString(context, decode("",7), uidKey, "");
            }
            if (TextUtils.isEmpty(value))
                return;
        }
        // For these two keys, a stored marker shows the copy already happened, so the method stops
        // and later calls do not repeat the migration.
        if (decode("",39).equals(key)) {
            state = SharedPrefsHelper.loadString(context, stateName, "");
            if (decode("",70).equals(state))
                return;
        }
        if (decode("",42).equals(key)) {
            state = SharedPrefsHelper.loadString(context, flagName, "");
            if (decode("",123).equals(state))
                return;
        }
        String newKey = buildKey(key);
        if (key.equals(newKey))
            return;
        state = SharedPrefsHelper.loadString(context, newKey, "");
        // The value is written only while the per-user entry is empty, so existing per-user data
        // is never replaced. The markers are saved only after such a write.
        if (TextUtils.isEmpty(state)) {
            SharedPrefsHelper.saveString(context, newKey, value);
            if (decode("",4).equals(key))
                SharedPrefsHelper.saveString(context, stateName, decode("",86));
            if (decode("",41).equals(key))
                SharedPrefsHelper.saveString(context, flagName, decode("",29));
        }
    }

    /**
     * Applies the same migration to a file, copying it to a sibling file named by buildKey and
     * leaving the source in place.
     */
    public static void moveFile(Context context, String path, String type) {
        File file = new File(path);
        String stateName, state;
        int flagShift;
        if (decode("",71).equals(AppConfig.defaultText)) {
            stateName = decode("",101);
            state = "";
            flagShift = 57;
        } else {
            stateName = decode("",115);
            state = "";
            flagShift = 40;
        }
        String flagName = decode(state, flagShift);
        // When the plain path is missing, the uid-suffixed path is tried. With a null uid the
        // missing file is kept, and the exists() check before copying stops the work there.
        if (!file.exists()) {
            String uid = AppIdentity.getUid();
            if (uid != null) {
                uid = path + decode("",41) + CryptoUtil.encrypt(uid);
                file = new File(uid);
                if (!file.exists())
                    return;
            }
        }
        String newName = buildKey(file.getName());
        if (file.getName().equals(newName))
            return;
        if (decode("",115).equals(type)) {
            state = SharedPrefsHelper.loadString(context, stateName, "");
            if (decode("",103).equals(state))
                return;
        }
        if (decode("",0).equals(type)) {
            state = SharedPrefsHelper.loadString(context, flagName, "");
            if (decode("",28).equals(state))
                return;
        }
        // The target sits in the same directory as the source, so only the file name changes.
        File target = new File(file.getParent(), newName);
        // The markers are recorded only when the source exists, the target is absent and
        // FileUtils2.copyFile reports success, so a failed copy is tried again on the next call.
        if (file.exists() && !target.exists() && FileUtils2.copyFile(file, target)) {
            if (decode("",31).equals(type))
                SharedPrefsHelper.saveString(context, stateName, decode("",32));
            if (decode("",38).equals(type))
                SharedPrefsHelper.saveString(context, flagName, decode("",31));
        }
    }

    public static String buildCacheName(String name) {
        String source = Config.primaryValue + decode("",86) + Config.tertiaryValue;
        return name + decode("",121) + CryptoUtil.digest(source);
    }

    /**
     * Java string concatenation turns a null uid into the text "null", so this name is still built
     * when no user is known.
     */
    public static String buildFileName(String name) {
        String source = Config.primaryValue + decode("",120) + Config.tertiaryValue + decode("",54) + AppIdentity.getUid();
        return name + decode("",41) + CryptoUtil.digest(source);
    }
}
