/*
 * Fetches package, OS version, process name and a system property string by calling declared
 * methods of a supplied class. Three of the calls use invokeMethod, which looks up the method by
 * name and exact parameter types, so overloads resolve precisely. getSystemProperty uses the
 * name-only lookup and passes no arguments. Every call returns null on failure.
 */
package com.alipay.android.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SystemInfo extends ReflectionBase {
    public static final String lookupKey = getKey("", 32);

    public SystemInfo(Class cls) {
        super(cls);
        this.primaryMethodName = getKey("", 37);
        this.secondaryMethodName = getKey("", 96);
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
            byte mask = (byte) (seed ^ 0x7d);
            byte current = (byte) (bytes[0] ^ 0x50);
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

    public PackageInfo getPackageInfo(PackageManager packageManager, String packageName) {
        // The Class array must match the target's declared parameter types exactly; otherwise
        // getDeclaredMethod throws NoSuchMethodException and null is returned.
        return (PackageInfo) invokeMethod(getKey("", 26), new Class[]{PackageManager.class, String.class}, packageManager, packageName);
    }

    public String getOsVersion(Context context) {
        return (String) invokeMethod(getKey("", 51), new Class[]{Context.class}, context);
    }

    public String getRunningProcessName(Context context, ActivityManager activityManager) {
        return (String) invokeMethod(getKey("", 6), new Class[]{Context.class, ActivityManager.class}, context, activityManager);
    }

    public String getSystemProperty() {
        // This is a name-only lookup: if several declared methods share the decoded name, the
        // first one found is invoked with no arguments.
        return (String) invokeWithArgs(getKey("", 66));
    }
}
