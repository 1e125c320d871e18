/*
 * Builds a fixed table of platform and JDK methods, covering settings, telephony, Wi-Fi, package
 * and activity management, intents, display, storage, location, camera and others. Each entry
 * pairs a numeric id with a class name, a method name and parameter types, and the table is filled
 * once when the class loads. findApiId maps a method signature string to an id by testing each
 * entry in list order, and the first match wins. Each instance then gathers, per caller-supplied
 * method name, the set of ids passed to recordCall. toString renders that as JSON and clear resets
 * it.
 */
package com.alipay.android.config.store;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.location.Location;
import android.location.LocationManager;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class SensitiveApiRegistry {
    /**
     * Shared by every instance and filled only by the static block. List order matters because
     * findApiId returns the first matching entry, not the best one.
     */
    public static final List<SensitiveApiRegistry> entries = new ArrayList();
    /**
     * Keyed by whatever method name the caller passes to recordCall. The HashSet values make a
     * repeated id for the same name collapse into one.
     */
    private Map<String, Set<Integer>> callRecords = new HashMap();
    /**
     * Ids do not follow list order: 39, 2 and 63 are appended after 38, and 63 is conditional, so
     * nothing may assume the list is sorted by id.
     */
    public int apiId;
    public String className;
    public String methodName;
    public Class<?>[] paramTypes;

    static {
        // Class names come from Class.getName, so nested classes such as Settings.System use the
        // binary form with '$'. A signature handed to findApiId must contain that exact form to
        // match.
        entries.add(new SensitiveApiRegistry(0, Settings.System.class.getName(), decodeString("", 103), new Class[]{ContentResolver.class, String.class}));
        entries.add(new SensitiveApiRegistry(1, SharedPreferences.Editor.class.getName(), decodeString("", 118), new Class[]{String.class, String.class}));
        // A zero-length parameter array joins to nothing in paramTypesToString. For these
        // no-argument entries, only the class and method names decide a match.
        entries.add(new SensitiveApiRegistry(3, TelephonyManager.class.getName(), decodeString("", 52), new Class[0]));
        entries.add(new SensitiveApiRegistry(4, TelephonyManager.class.getName(), decodeString("", 19), new Class[0]));
        entries.add(new SensitiveApiRegistry(5, TelephonyManager.class.getName(), decodeString("", 64), new Class[0]));
        entries.add(new SensitiveApiRegistry(6, TelephonyManager.class.getName(), decodeString("", 31), new Class[0]));
        entries.add(new SensitiveApiRegistry(7, TelephonyManager.class.getName(), decodeString("", 101), new Class[0]));
        entries.add(new SensitiveApiRegistry(8, TelephonyManager.class.getName(), decodeString("", 110), new Class[0]));
        entries.add(new SensitiveApiRegistry(9, TelephonyManager.class.getName(), decodeString("", 52), new Class[0]));
        entries.add(new SensitiveApiRegistry(10, TelephonyManager.class.getName(), decodeString("", 92), new Class[0]));
        entries.add(new SensitiveApiRegistry(11, TelephonyManager.class.getName(), decodeString("", 4), new Class[0]));
        entries.add(new SensitiveApiRegistry(12, TelephonyManager.class.getName(), decodeString("", 59), new Class[0]));
        entries.add(new SensitiveApiRegistry(13, TelephonyManager.class.getName(), decodeString("", 112), new Class[0]));
        entries.add(new SensitiveApiRegistry(14, TelephonyManager.class.getName(), decodeString("", 32), new Class[0]));
        entries.add(new SensitiveApiRegistry(15, WifiInfo.class.getName(), decodeString("", 35), new Class[0]));
        entries.add(new SensitiveApiRegistry(16, WifiInfo.class.getName(), decodeString("", 112), new Class[0]));
        entries.add(new SensitiveApiRegistry(17, WifiInfo.class.getName(), decodeString("", 99), new Class[0]));
        entries.add(new SensitiveApiRegistry(18, WifiInfo.class.getName(), decodeString("", 15), new Class[0]));
        entries.add(new SensitiveApiRegistry(19, WifiManager.class.getName(), decodeString("", 72), new Class[0]));
        entries.add(new SensitiveApiRegistry(20, WifiManager.class.getName(), decodeString("", 41), new Class[0]));
        entries.add(new SensitiveApiRegistry(21, WifiManager.class.getName(), decodeString("", 39), new Class[0]));
        entries.add(new SensitiveApiRegistry(22, NetworkInterface.class.getName(), decodeString("", 116), new Class[0]));
        entries.add(new SensitiveApiRegistry(23, Proxy.class.getName(), decodeString("", 46), new Class[]{Context.class}));
        entries.add(new SensitiveApiRegistry(24, Proxy.class.getName(), decodeString("", 72), new Class[]{Context.class}));
        entries.add(new SensitiveApiRegistry(25, System.class.getName(), decodeString("", 30), new Class[]{String.class}));
        entries.add(new SensitiveApiRegistry(26, PackageManager.class.getName(), decodeString("", 124), new Class[]{String.class}));
        // Primitive parameters use Integer.TYPE and similar, whose getName is the bare keyword
        // such as "int", not "java.lang.Integer". The matched signature must spell primitives that
        // way.
        entries.add(new SensitiveApiRegistry(27, PackageManager.class.getName(), decodeString("", 56), new Class[]{String.class, Integer.TYPE}));
        entries.add(new SensitiveApiRegistry(28, PackageManager.class.getName(), decodeString("", 119), new Class[]{Integer.TYPE}));
        entries.add(new SensitiveApiRegistry(29, File.class.getName(), decodeString("", 32), new Class[0]));
        entries.add(new SensitiveApiRegistry(30, ActivityManager.class.getName(), decodeString("", 42), new Class[]{Integer.TYPE}));
        entries.add(new SensitiveApiRegistry(31, ComponentName.class.getName(), decodeString("", 102), new Class[0]));
        entries.add(new SensitiveApiRegistry(32, Modifier.class.getName(), decodeString("", 105), new Class[]{Integer.TYPE}));
        entries.add(new SensitiveApiRegistry(33, Debug.class.getName(), decodeString("", 17), new Class[0]));
        entries.add(new SensitiveApiRegistry(34, android.os.Process.class.getName(), decodeString("", 7), new Class[0]));
        entries.add(new SensitiveApiRegistry(35, TimeZone.class.getName(), decodeString("", 77), new Class[0]));
        entries.add(new SensitiveApiRegistry(36, TimeZone.class.getName(), decodeString("", 54), new Class[0]));
        entries.add(new SensitiveApiRegistry(37, Locale.class.getName(), decodeString("", 36), new Class[0]));
        entries.add(new SensitiveApiRegistry(38, Intent.class.getName(), decodeString("", 22), new Class[]{String.class}));
        // Entries 39, 2 and 63 exist only below API level 28. On newer devices findApiId can never
        // return those ids, and a signature they would have matched falls through to a later entry
        // or -1.
        if (Build.VERSION.SDK_INT < 28) {
            entries.add(new SensitiveApiRegistry(39, Intent.class.getName(), decodeString("", 53), new Class[]{String.class}));
            // Unlike the other entries, 2 and 63 take their class names from decodeString rather
            // than a class literal, so no compile-time check ties them to a real class.
            entries.add(new SensitiveApiRegistry(2, decodeString("", 38), decodeString("", 56), new Class[]{String.class, String.class}));
            entries.add(new SensitiveApiRegistry(63, decodeString("", 2), decodeString("", 3), new Class[]{String.class}));
        }
        // The Intent entries from 40 to 47 differ only in the second parameter type. The joined
        // parameter string is what tells them apart when the method names coincide.
        entries.add(new SensitiveApiRegistry(40, Intent.class.getName(), decodeString("", 8), new Class[]{String.class, Boolean.TYPE}));
        entries.add(new SensitiveApiRegistry(41, Intent.class.getName(), decodeString("", 32), new Class[]{String.class, Byte.TYPE}));
        entries.add(new SensitiveApiRegistry(42, Intent.class.getName(), decodeString("", 23), new Class[]{String.class, Short.TYPE}));
        entries.add(new SensitiveApiRegistry(43, Intent.class.getName(), decodeString("", 16), new Class[]{String.class, Character.TYPE}));
        entries.add(new SensitiveApiRegistry(44, Intent.class.getName(), decodeString("", 16), new Class[]{String.class, Integer.TYPE}));
        entries.add(new SensitiveApiRegistry(45, Intent.class.getName(), decodeString("", 14), new Class[]{String.class, Long.TYPE}));
        entries.add(new SensitiveApiRegistry(46, Intent.class.getName(), decodeString("", 105), new Class[]{String.class, Float.TYPE}));
        entries.add(new SensitiveApiRegistry(47, Intent.class.getName(), decodeString("", 49), new Class[]{String.class, Double.TYPE}));
        entries.add(new SensitiveApiRegistry(48, Intent.class.getName(), decodeString("", 114), new Class[]{String.class}));
        entries.add(new SensitiveApiRegistry(49, Display.class.getName(), decodeString("", 31), new Class[0]));
        entries.add(new SensitiveApiRegistry(50, Display.class.getName(), decodeString("", 79), new Class[0]));
        entries.add(new SensitiveApiRegistry(51, BluetoothAdapter.class.getName(), decodeString("", 65), new Class[0]));
        entries.add(new SensitiveApiRegistry(52, Settings.Secure.class.getName(), decodeString("", 96), new Class[]{ContentResolver.class, String.class}));
        // The nested MemoryInfo class contributes its binary name with '$' to the joined parameter
        // string.
        entries.add(new SensitiveApiRegistry(53, ActivityManager.class.getName(), decodeString("", 79), new Class[]{ActivityManager.MemoryInfo.class}));
        entries.add(new SensitiveApiRegistry(54, StatFs.class.getName(), decodeString("", 69), new Class[0]));
        entries.add(new SensitiveApiRegistry(55, StatFs.class.getName(), decodeString("", 24), new Class[0]));
        entries.add(new SensitiveApiRegistry(56, StatFs.class.getName(), decodeString("", 19), new Class[0]));
        entries.add(new SensitiveApiRegistry(57, StatFs.class.getName(), decodeString("", 56), new Class[0]));
        entries.add(new SensitiveApiRegistry(58, StatFs.class.getName(), decodeString("", 63), new Class[0]));
        entries.add(new SensitiveApiRegistry(59, StatFs.class.getName(), decodeString("", 88), new Class[0]));
        entries.add(new SensitiveApiRegistry(60, Location.class.getName(), decodeString("", 22), new Class[0]));
        entries.add(new SensitiveApiRegistry(61, Location.class.getName(), decodeString("", 9), new Class[0]));
        entries.add(new SensitiveApiRegistry(62, InetAddress.class.getName(), decodeString("", 16), new Class[0]));
        entries.add(new SensitiveApiRegistry(64, LocationManager.class.getName(), decodeString("", 57), new Class[]{String.class}));
        entries.add(new SensitiveApiRegistry(65, Camera.class.getName(), decodeString("", 101), new Class[]{SurfaceTexture.class}));
        entries.add(new SensitiveApiRegistry(66, Camera.class.getName(), decodeString("", 93), new Class[]{Camera.PreviewCallback.class}));
        // The getName of byte[].class is the JVM descriptor "[B", so a signature must use that
        // form, not "byte[]", for this entry to match.
        entries.add(new SensitiveApiRegistry(67, Camera.class.getName(), decodeString("", 29), new Class[]{byte[].class}));
        entries.add(new SensitiveApiRegistry(68, Camera.class.getName(), decodeString("", 33), new Class[]{Camera.PreviewCallback.class}));
        entries.add(new SensitiveApiRegistry(69, Camera.class.getName(), decodeString("", 51), new Class[]{Camera.PreviewCallback.class}));
        entries.add(new SensitiveApiRegistry(70, Camera.class.getName(), decodeString("", 60), new Class[]{Camera.ShutterCallback.class}));
        entries.add(new SensitiveApiRegistry(71, Camera.class.getName(), decodeString("", 9), new Class[0]));
        entries.add(new SensitiveApiRegistry(72, Camera.class.getName(), decodeString("", 21), new Class[]{SurfaceHolder.class}));
        // Entries 73 and 74 take the same three kinds of argument in a different order. Because
        // the joined list is matched as one run of text, order alone selects between them.
        entries.add(new SensitiveApiRegistry(73, CameraManager.class.getName(), decodeString("", 62), new Class[]{String.class, CameraDevice.StateCallback.class, Handler.class}));
        entries.add(new SensitiveApiRegistry(74, CameraManager.class.getName(), decodeString("", 14), new Class[]{String.class, Executor.class, CameraDevice.StateCallback.class}));
        entries.add(new SensitiveApiRegistry(75, CaptureRequest.Builder.class.getName(), decodeString("", 45), new Class[]{Surface.class}));
        entries.add(new SensitiveApiRegistry(76, CaptureRequest.Builder.class.getName(), decodeString("", 53), new Class[0]));
    }

    public SensitiveApiRegistry() {
    }

    public SensitiveApiRegistry(int apiId, String className2, String methodName2, Class<?>[] paramTypes2) {
        this.apiId = apiId;
        this.className = className2;
        this.methodName = methodName2;
        this.paramTypes = paramTypes2;
    }

    // Returns the id of the first entry whose class, method and parameter types all occur in the signature, or -1.
    public static int findApiId(String method) {
        // A linear scan over every entry on each call, so cost grows with the table size. A null
        // argument throws NullPointerException on the first contains call.
        for (SensitiveApiRegistry api : entries) {
            // The three tests are independent substring checks, so the names may appear anywhere
            // in the signature. For example, an entry with {String.class, Integer.TYPE} requires
            // "java.lang.String", then the separator, then "int" as one contiguous run, but the
            // class and method names can sit anywhere. An earlier, looser entry can therefore
            // shadow a later, more specific one.
            if (method.contains(api.className) && method.contains(api.methodName) && method.contains(paramTypesToString(api.paramTypes))) {
                return api.apiId;
            }
        }
        return -1;
    }

    /**
     * Rebuilt on every lookup and never cached. With two or more types, the separator from
     * decodeString(…, 55) goes between names only, with none before the first or after the last.
     */
    private static String paramTypesToString(Class<?>[] paramTypes2) {
        StringBuilder sb = new StringBuilder();
        for (Class<?> type : paramTypes2) {
            if (sb.length() > 0) {
                sb.append(decodeString("", 55));
            }
            sb.append(type.getName());
        }
        return sb.toString();
    }

    // Decodes a hex-encoded string that was obfuscated with a chained XOR.
    private static String decodeString(String s, int key) {
        try {
            // Two input characters form one output byte, and len / 2 truncates, so an odd trailing
            // character is silently ignored.
            int len = s.length();
            int byteLen = len / 2;
            char[] chars = s.toCharArray();
            byte[] buildCharBytes = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                // Each character's value is its position in the alphabet string, taken as a
                // nibble. For example, positions 3 and 10 give (3 << 4) | 10 = 58. A character
                // missing from the alphabet yields -1, which ORs the whole byte to 0xFF.
                int high = "".indexOf(chars[i * 2]) << 4;
                buildCharBytes[i] = (byte) ("".indexOf(chars[(i * 2) + 1]) | high);
            }
            // The per-call mask depends only on key. For example, key 103 gives 103 ^ 86 = 49.
            byte dotterByte = (byte) (key ^ 86);
            // The first byte is unmasked with the constant 71 alone, independent of key. It then
            // seeds the chain below.
            byte lastByte = (byte) (buildCharBytes[0] ^ 71);
            buildCharBytes[0] = lastByte;
            for (int i2 = 1; i2 < byteLen; i2++) {
                // Each byte is XORed with the previous decoded byte and the key mask, so decoding
                // must run left to right. One wrong input byte corrupts every byte after it. For
                // example, a previous byte of 0x41 with mask 49 (0x31) gives 0x41 ^ 0x31 = 0x70 to
                // XOR with the current byte.
                lastByte = (byte) (buildCharBytes[i2] ^ (lastByte ^ dotterByte));
                buildCharBytes[i2] = lastByte;
            }
            // The charset name is looked up at run time. Any failure here or above, including a
            // bad index or an unknown charset, is caught, printed and replaced by an empty result.
            return new String(buildCharBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Resets only this instance's collected calls and leaves the shared static table untouched.
     */
    public void clear() {
        this.callRecords.clear();
    }

    /**
     * Adds apiId2 to the set for methodName2, creating the set on the first call for that name.
     * Recording the same pair twice changes nothing.
     */
    public void recordCall(String methodName2, int apiId2) {
        // An existing set is updated in place, with no new put. A key already mapped to null is
        // left as it is and the id is dropped.
        if (this.callRecords.containsKey(methodName2)) {
            Set<Integer> ids = this.callRecords.get(methodName2);
            if (ids != null) {
                ids.add(Integer.valueOf(apiId2));
                return;
            }
            return;
        }
        Set<Integer> ids2 = new HashSet<>();
        ids2.add(Integer.valueOf(apiId2));
        this.callRecords.put(methodName2, ids2);
    }

    @Override
    public String toString() {
        // The JSONObject wraps each Set as a JSON array, producing output such as {"name":[3,15]}.
        // Key and element order are unspecified because both collections are hashed.
        return new JSONObject(this.callRecords).toString();
    }
}
