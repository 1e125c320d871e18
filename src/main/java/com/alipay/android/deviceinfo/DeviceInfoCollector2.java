/*
 * Gathers device, network, display, package and runtime readings and turns each into a short text
 * record, mostly several values joined with one fixed separator by joinValues, sometimes a small
 * JSON string or a single number. The public static methods do not call one another except through
 * a few private helpers, and they can run in any order with one exception:
 * getInstalledPackageIndexes can set bit 0 of riskFlags, and computeRiskFlags then returns early,
 * so which of the two runs first changes computeRiskFlags' result. Many readings go through
 * SystemSettingsBridge invoke calls wrapped around small handler objects, through HandlerRegistry
 * lookups that may yield null, or through HelperJNI.o0o0Oo0 called with an integer code. Every
 * text constant, including the keyword and path tables, comes from decodeString and is fixed once
 * the class has been initialised.
 */
package com.alipay.android.deviceinfo;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.alipay.android.config.store.SensitiveApiRegistry;
import com.alipay.android.config.store.SignedToken;
import com.alipay.android.device.NetworkInfoReader;
import com.alipay.android.device.SensorInfo;
import com.alipay.android.device.TelephonyInfo;
import com.alipay.android.device.WifiInfoReader;
import com.alipay.android.invoke.cache.HandlerRegistry;
import com.alipay.android.util.AppPackageChecker;
import com.alipay.android.deviceinfo.util.ContextValueProvider;
import com.alipay.android.util.DeviceTokenHelper;
import com.alipay.android.util.EmulatorDetector;
import com.alipay.android.util.EmulatorDetector2;
import com.alipay.android.util.EncryptedPrefs;
import com.alipay.android.util.FileUtils2;
import com.alipay.android.deviceinfo.util.GlContextHelper;
import com.alipay.android.util.MethodSignatures;
import com.alipay.android.util.PackageChecker;
import com.alipay.android.util.PermissionUtils;
import com.alipay.android.util.RemoteConfigStore;
import com.alipay.android.util.StringChecks;
import com.alipay.android.util.StringUtils2;
import com.alipay.android.util.SystemInfoUtil;
import com.alipay.android.util.SystemSettingsBridge;
import com.alipay.android.record.RecordHolder;
import com.alipay.android.shell.common.ByteEncoder;
import com.alipay.android.shell.common.HelperJNI;
import com.alipay.android.network.Config;
import com.alipay.android.config.AppConfig;
import com.alipay.android.support.AppContextHolder;
import com.alipay.android.support.Logger2;

import dalvik.system.DexClassLoader;
import dalvik.system.PathClassLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the class is used without creating instances and keeps no per-object
 * state.
 */
public class DeviceInfoCollector2 {
    /**
     * These constants are decoded once, during class initialisation; the second argument is the
     * key that decodeString mixes into every byte, so two fields built with the same key are still
     * separate constants.
     */
    public static final String decodedText21 = decodeString("", 21);
    private static final String decodedText17 = decodeString("", 17);
    private static final String decodedText42 = decodeString("", 42);
    public static final String decodedText70 = decodeString("", 70);
    private static final String decodedText116 = decodeString("", 116);
    private static final String decodedText12 = decodeString("", 12);
    private static final String decodedText125 = decodeString("", 125);
    private static final String decodedText89 = decodeString("", 89);
    public static final String decodedText88 = decodeString("", 88);
    public static final String decodedText53 = decodeString("", 53);
    private static final String decodedText74 = decodeString("", 74);
    private static final String decodedText10 = decodeString("", 10);
    private static final String decodedText106 = decodeString("", 106);
    private static final String decodedText74b = decodeString("", 74);
    public static final String decodedText38 = decodeString("", 38);
    public static final String decodedText100 = decodeString("", 100);
    private static final String decodedText36 = decodeString("", 36);
    private static final String decodedText25 = decodeString("", 25);
    private static final String decodedText88b = decodeString("", 88);
    private static final String decodedText114 = decodeString("", 114);
    public static String cachedValue = null;
    // Bit flags; bit 0 is set when too many of the listed packages are installed.
    public static int riskFlags = 0;
    // Substrings looked for in each line read by collectLibraryNames().
    private static final String[] keywordList = new String[]{
            decodeString("", 77), decodeString("", 94), decodeString("", 49),
            decodeString("", 77), decodeString("", 116), decodeString("", 43),
            decodeString("", 5), decodeString("", 8), decodeString("", 101), decodeString("", 27)};
    // Paths whose existence is checked by scanSuspiciousPaths().
    private static final String[] checkedPathList = new String[]{
            decodeString("", 90), decodeString("", 111), decodeString("", 61),
            decodeString("", 43), decodeString("", 5), decodeString("", 106),
            decodeString("", 56), decodeString("", 85), decodeString("", 114),
            decodeString("", 45), decodeString("", 49), decodeString("", 74),
            decodeString("", 28), decodeString("", 25), decodeString("", 105),
            decodeString("", 31), decodeString("", 122), decodeString("", 93),
            decodeString("", 83), decodeString("", 25), decodeString("", 20),
            decodeString("", 24), decodeString("", 64), decodeString("", 32)};

    /**
     * Builds two lists from the lines returned by FileUtils2.readProcessStatus: the second field
     * of each line that contains both decoded markers, and the index of each keywordList entry
     * found in any line. The result has the form paths<sep>indexes. Paths under the app's own
     * native-library directory have that prefix replaced and take a different suffix, so they can
     * be told apart from foreign paths. A null line list makes iterator() throw inside the try;
     * the catch swallows it, and the method still returns the two empty fields joined.
     */
    public static String collectLibraryNames() {
        StringBuffer sb = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        List arrayList = new ArrayList();
        try {
            int length = keywordList.length;
            Iterator it = FileUtils2.readProcessStatus().iterator();
            String nativeLibraryDir = "";
            if (it == null) {
                return "";
            }
            // The native-library directory is read before the loop because the loop needs it to
            // classify each path. When it is empty, every matching path is treated as foreign.
            ApplicationInfo applicationInfo = AppContextHolder.getContext().getApplicationInfo();
            if (applicationInfo != null) {
                nativeLibraryDir = applicationInfo.nativeLibraryDir;
                if (!TextUtils.isEmpty(nativeLibraryDir)) {
                    // Dropping the first character keeps the prefix that startsWith and replaceAll
                    // later compare against consistent with the text that goes into sb. replaceAll
                    // treats this text as a regular expression, so a character such as a dot in
                    // the directory name matches any character.
                    nativeLibraryDir = nativeLibraryDir.substring(1);
                    sb.append(nativeLibraryDir);
                    sb.append(decodeString("", 122));
                }
            }
            decodeString("", 27);
            decodeString("", 19);
            decodeString("", 77);
            decodeString("", 25);
            decodeString("", 114);
            while (it.hasNext()) {
                String str = (String) it.next();
                if (!TextUtils.isEmpty(str)) {
                    if (str.contains(decodeString("", 61)) && str.contains(decodeString("", 9))) {
                        String[] split = str.split(decodeString("", 86));
                        // A path is skipped when its text already occurs anywhere in sb, not only
                        // as a whole entry. arrayList also rejects an exact repeat of the suffixed
                        // entry, so each library is listed at most once even if it appears on many
                        // lines.
                        if (split != null && split.length > 1 && !sb.toString().contains(split[1])) {
                            String str2;
                            // Paths outside the native-library directory keep their full text.
                            // Paths inside it have the directory replaced by a short decoded
                            // token, which keeps the record shorter and free of per-install
                            // directory names.
                            if (TextUtils.isEmpty(nativeLibraryDir) || !split[1].startsWith(nativeLibraryDir)) {
                                str2 = split[1] + decodeString("", 31);
                                if (!arrayList.contains(str2)) {
                                    sb.append(str2);
                                    arrayList.add(str2);
                                }
                            } else {
                                str2 = split[1].replaceAll(nativeLibraryDir, decodeString("", 50)) + decodeString("", 105);
                                if (!arrayList.contains(str2)) {
                                    sb.append(str2);
                                    arrayList.add(str2);
                                }
                            }
                        }
                    }
                    for (int i = 0; i < length; i++) {
                        // keywordList has ten entries, so i runs from 0 to 9 and each index is a
                        // single digit; checking sb2 for that digit records each keyword at most
                        // once. For example, keywords 3 and 7 seen on many lines still give just
                        // "3", "7" and two separators.
                        if (str.contains(keywordList[i]) && !sb2.toString().contains(String.valueOf(i))) {
                            sb2.append(i);
                            sb2.append(decodeString("", 11));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // When the collected path text ends with this decoded marker, the whole path list is
        // cleared, so only the keyword indexes are reported in that case.
        if (sb.toString().endsWith(decodeString("", 7))) {
            sb.delete(0, sb.length());
        }
        return joinValues(new Object[]{sb.toString(), sb2.toString()});
    }


    /**
     * Asks EnvDetector.collectNetworkInterfaces for the map selected by one decoded selector and
     * returns a single entry from it. A null or empty map gives an empty string; a map without
     * that key gives null.
     */
    public static String readCachedValue(Context ctx) {
        Map info = EnvDetector.collectNetworkInterfaces(ctx, decodeString("", 49));
        if (info == null || info.isEmpty()) {
            return "";
        }
        return (String) info.get(decodeString("", 52));
    }

    /**
     * Passes code 18 with a null argument array and casts the reply to String; a non-String reply
     * would throw ClassCastException to the caller.
     */
    public static String getNativeInfo() {
        return (String) HelperJNI.o0o0Oo0(18, null);
    }

    /**
     * The context is ignored; the value comes straight from Config.secondaryValue.
     */
    public static String getPackageTag(Context paramContext) {
        return Config.secondaryValue;
    }

    /**
     * Calls HelperJNI.o0o0Oo0 with code 52 twice and stores each non-empty String reply under the
     * key "0" or "1" according to the loop index. A JSON error on put drops only that entry.
     */
    public static String collectJsonSamples() {
        String[] keys = new String[]{decodeString("", 3), decodeString("", 65)};
        JSONObject jsonObject = new JSONObject();
        for (int i = 0; i < 2; i++) {
            Object result = HelperJNI.o0o0Oo0(52, new Object[]{});
            if (result != null) {
                String string = (String) result;
                if (!TextUtils.isEmpty(string)) {
                    try {
                        jsonObject.put(String.valueOf(i), string);
                    } catch (JSONException e) {
                    }
                }
            }
        }
        // An object with no entries gives an empty string rather than "{}", so callers can test
        // for emptiness the same way they do for other records.
        if (jsonObject.length() == 0) {
            return "";
        }
        return jsonObject.toString();
    }

    /**
     * Produces two fields taken from one EnvDetector map. The first is the operator value,
     * followed by the separator and the second value when that value is not blank; the second
     * field is a code value and a name value, joined the same way. For example, operator "A",
     * value "B", code "C" and name "D" give "A<sep>B<sep>C<sep2>D", where sep2 is the decoded
     * separator inside the field. A blank first field leaves the second field empty.
     */
    public static String getCarrierInfo(Context paramContext) {
        Map info = EnvDetector.collectNetworkInterfaces(paramContext, decodeString("", 85));
        String str2 = "";
        String operator;
        String str1;
        if (info != null && !info.isEmpty()) {
            operator = (String) info.get(decodeString("", 79));
            str1 = (String) info.get(decodeString("", 5));
        } else {
            operator = "";
            str1 = "";
        }
        // Both values end up null only when the map holds null for both keys; that case falls
        // through to an empty first field.
        if (operator != null || str1 != null) {
            if (StringUtils2.isBlank(operator)) {
                operator = "";
            }
            // The second value is appended only when the operator is present; with a blank
            // operator, a non-blank second value is kept on its own.
            if (!StringUtils2.isBlank(operator)) {
                str1 = new StringBuilder().append(operator)
                        .append(StringUtils2.isBlank(str1) ? "" : decodeString("", 98) + str1).toString();
            } else if (StringUtils2.isBlank(str1)) {
                str1 = "";
            }
        } else {
            str1 = "";
        }
        // Code and name are read from the same map only when a first field exists, so a device
        // without operator data reports two empty fields.
        if (!StringUtils2.isBlank(str1)) {
            String code = (String) info.get(decodeString("", 58));
            String name = (String) info.get(decodeString("", 34));
            if (StringUtils2.isBlank(code)) {
                code = "";
            }
            if (StringUtils2.isBlank(name)) {
                name = "";
            }
            StringBuilder append = new StringBuilder().append(code);
            // With no code, the name stands alone; with both, the name follows the decoded
            // separator; with a code but no name, only the code remains.
            if (StringUtils2.isBlank(code)) {
                str2 = name;
            } else if (!StringUtils2.isBlank(name)) {
                str2 = decodeString("", 23) + name;
            }
            str2 = append.append(str2).toString();
        }
        return joinValues(new Object[]{str1, str2});
    }

    /**
     * Returns the default time-zone ID, the default locale's language, and an integer setting
     * clamped to the range -1 to 256. Readings from 0 to 255 pass through unchanged. A setting
     * that is present but not a number throws NumberFormatException to the caller.
     */
    public static String getTimezoneLocale(Context ctx) {
        int parseInt = 0;
        String id = "";
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone != null) {
            id = timeZone.getID();
        }
        String language = Locale.getDefault().getLanguage();
        String readSettingValue = SystemSettingsBridge.readSettingValue(ctx, decodeString("", 40));
        if (!TextUtils.isEmpty(readSettingValue)) {
            parseInt = Integer.parseInt(readSettingValue);
        }
        // The clamp folds every negative reading to -1 and everything above 255 to 256. For
        // example, "-5" becomes -1, "300" becomes 256 and "42" stays 42.
        if (parseInt < 0) {
            parseInt = -1;
        } else if (parseInt > 255) {
            parseInt = 256;
        }
        return joinValues(new Object[]{id, language, Integer.valueOf(parseInt)});
    }

    /**
     * Reads a Boolean from HelperJNI code 56 and treats a null reply as false. computeRiskFlags
     * turns a true result into bit 65536.
     */
    public static boolean isEmulatorFlag() {
        Object result = HelperJNI.o0o0Oo0(56, new Object[]{});
        if (result != null) {
            return (Boolean) result;
        }
        return false;
    }

    /**
     * The audio service is cast and used without a null check, so a context that cannot supply it
     * throws NullPointerException.
     */
    public static int getAudioMode(Context ctx) {
        return ((AudioManager) ctx.getSystemService(decodeString("", 47))).getMode();
    }

    /**
     * Calls a static no-argument method of a class named by a decoded string and describes the
     * object it returns. The description holds the object's class name when it differs from an
     * expected decoded name, and the invocation-handler class when the object is a
     * java.lang.reflect.Proxy. It returns the description wrapped under one decoded key, or null
     * when nothing was found or any step failed.
     */
    private static JSONObject probeInvocation() {
        Object obj = null;
        try {
            Class cls = Class.forName(decodeString("", 118));
            Method declaredMethod = cls.getDeclaredMethod(decodeString("", 126), null);
            declaredMethod.setAccessible(true);
            // Method.invoke ignores its receiver for a static method, so passing the Class object
            // here has no effect on the call.
            obj = declaredMethod.invoke(cls, null);
        } catch (Exception e) {
        }
        if (obj == null) {
            return null;
        }
        try {
            Class hokObj;
            if (obj instanceof Proxy) {
                hokObj = Proxy.getInvocationHandler(obj).getClass();
            } else {
                hokObj = null;
            }
            JSONObject jSONObject = new JSONObject();
            // A returned object whose class matches the expected name and that is not a proxy adds
            // nothing, so the method returns null for it.
            if (!decodeString("", 59).equals(obj.getClass().getName())) {
                jSONObject.put(decodeString("", 3), obj.getClass().getName());
            }
            if (hokObj != null) {
                jSONObject.put(decodeString("", 16), hokObj.getName());
            }
            if (jSONObject.length() <= 0) {
                return null;
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(decodeString("", 35), jSONObject);
            return jSONObject2;
        } catch (Exception e3) {
            return null;
        }
    }

    /**
     * Returns the registered SensorInfo's config value, or a decoded default when no handler is
     * registered under that key.
     */
    public static String getConfigValue() {
        String string = decodeString("", 103);
        SensorInfo sensorInfo = (SensorInfo) HandlerRegistry.get(decodeString("", 35));
        return sensorInfo != null ? sensorInfo.getConfigValue() : string;
    }

    /**
     * Fetches this context's PackageInfo through SystemSettingsBridge.invokeTertiary and tests bit
     * 1 or bit 128 of its application flags. Any Throwable from the fetch leaves packageInfo null,
     * and the method then returns false.
     */
    public static boolean isSystemApp(Context ctx) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = (PackageInfo) SystemSettingsBridge.invokeTertiary(SystemSettingsBridge.ipcKeys[0], new PackageInfoHandler(ctx));
        } catch (Throwable th) {}
        return packageInfo != null && ((packageInfo.applicationInfo.flags & 1) == 1 || (packageInfo.applicationInfo.flags & 128) == 128);
    }

    /**
     * Returns four fields: a value read from a file by FileUtils2, two entries from a map built
     * through invokeIpc with a MapInfoHandler, and the countCpuCores result. When the map holds
     * fewer than two entries, both map fields are written as empty strings rather than as a
     * partial pair.
     */
    public static String getBuildSummary() {
        String[] keys = new String[]{decodeString("", 122), decodeString("", 19), decodeString("", 27)};
        Map hashMap = (Map) SystemSettingsBridge.invokeIpc(SystemSettingsBridge.ipcAltKeys[0], new MapInfoHandler(keys));
        String fileValue = FileUtils2.readFileValue(decodeString("", 49));
        String countCpuCores = countCpuCores();
        return (hashMap.isEmpty() || hashMap.size() < 2) ? joinValues(new Object[]{fileValue, null, null, countCpuCores}) : joinValues(new Object[]{fileValue, hashMap.get(keys[0]), hashMap.get(keys[1]), countCpuCores});
    }

    public static String getSettingsValue(Context ctx) {
        return ContextValueProvider.getInstance().getValue(ctx);
    }

    /**
     * Any Throwable from reading the setting becomes a null result, so callers must accept null as
     * well as the setting's text.
     */
    public static String getSecureSetting(Context ctx) {
        String readSettingValue;
        try {
            readSettingValue = SystemSettingsBridge.readSettingValue(ctx, decodeString("", 21));
        } catch (Throwable th) {
            readSettingValue = null;
        }
        return readSettingValue;
    }

    /**
     * Reads a Boolean from HelperJNI code 68 and treats a null reply as false. computeRiskFlags
     * turns a true result into bit 262144.
     */
    public static boolean isDebugBuild() {
        Object result = HelperJNI.o0o0Oo0(68, new Object[]{});
        if (result != null) {
            return (Boolean) result;
        }
        return false;
    }

    /**
     * Counts the entries of a decoded directory whose names match a decoded regular expression.
     * For example, eight entries of which four match give "4". A missing or unreadable directory,
     * or a count of zero, gives an empty string.
     */
    public static String countCpuCores() {
        int i = 0;
        try {
            File[] listFiles = new File(decodeString("", 113)).listFiles();
            if (listFiles != null) {
                int length = listFiles.length;
                int i2 = 0;
                while (i < length) {
                    try {
                        if (listFiles[i].getName().matches(decodeString("", 52))) {
                            i2++;
                        }
                        i++;
                    } catch (Throwable th) {
                        break;
                    }
                }
                i = i2;
            }
        } catch (Throwable th2) {
        }
        return i == 0 ? "" : String.valueOf(i);
    }

    /**
     * Device IDs longer than 70 characters are rejected as null, so callers see either a short ID
     * or null.
     */
    public static String getUniqueAddress(Context ctx) {
        String deviceId = DeviceIdStore.getInstance().getDeviceId(ctx);
        return deviceId == null || deviceId.length() > 70 ? null : deviceId;
    }

    /**
     * The three clocks are sampled one after another, so together they let a reader compare
     * wall-clock time with time since boot including deep sleep (elapsedRealtime) and excluding it
     * (uptimeMillis). The order in the record is wall clock, elapsed time, then uptime.
     */
    public static String getTimestamps() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long uptimeMillis = SystemClock.uptimeMillis();
        return joinValues(new Object[]{Long.valueOf(System.currentTimeMillis()), Long.valueOf(elapsedRealtime), Long.valueOf(uptimeMillis)});
    }


    /**
     * Falls back to a decoded default path when getFilesDir returns null.
     */
    public static String getFilesDirPath(Context ctx) {
        return ctx.getFilesDir() != null ? ctx.getFilesDir().getAbsolutePath() : decodeString("", 82);
    }

    public static String getDeviceSerial(Context ctx) {
        return ServiceIdProvider.getServiceId(ctx);
    }

    /**
     * Class.forName here uses this class's own loader, so the result is true only when the decoded
     * class is visible to that loader. computeRiskFlags turns true into bit 16.
     */
    private static boolean hasHookFramework() {
        boolean z = false;
        try {
            Class.forName(decodeString("", 9));
            z = true;
        } catch (Throwable th) {
        }
        return z;
    }

    /**
     * The four counters are formatted in the order mobile received, mobile sent, total sent and
     * total received. TrafficStats reports -1 for any counter the device does not support.
     */
    public static String getTrafficBytes() {
        long mobileRxBytes = TrafficStats.getMobileRxBytes();
        long mobileTxBytes = TrafficStats.getMobileTxBytes();
        long totalTxBytes = TrafficStats.getTotalTxBytes();
        return String.format(Locale.US, decodeString("", 98), new Object[]{Long.valueOf(mobileRxBytes), Long.valueOf(mobileTxBytes), Long.valueOf(totalTxBytes), Long.valueOf(TrafficStats.getTotalRxBytes())});
    }

    /**
     * Lists every enabled accessibility service; the -1 mask selects all feedback types. Each
     * entry is a list of package, service class and label, for example [[a.b, a.b.Svc, Label]].
     * Services are deduplicated by class name, and entries without resolve or service info are
     * skipped. No services, or no manager, gives an empty string.
     */
    @TargetApi(14)
    public static String getAccessibilityServices(Context paramContext) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) paramContext.getSystemService(decodeString("", 114));
        PackageManager packageManager = paramContext.getPackageManager();
        if (accessibilityManager == null) {
            return "";
        }
        List<AccessibilityServiceInfo> infoList = accessibilityManager.getEnabledAccessibilityServiceList(-1);
        if (infoList != null && infoList.size() != 0) {
            ArrayList arrayList = new ArrayList();
            HashSet hashSet = new HashSet();
            for (AccessibilityServiceInfo info : infoList) {
                ResolveInfo rolveInfo = info.getResolveInfo();
                if (rolveInfo == null) {
                    continue;
                }
                ServiceInfo serviceInfo = rolveInfo.serviceInfo;
                if (serviceInfo == null) {
                    continue;
                }
                String str2 = serviceInfo.packageName;
                String str3 = serviceInfo.name;
                if (TextUtils.isEmpty(str3)) {
                    continue;
                }
                if (hashSet.contains(str3)) {
                    continue;
                }
                hashSet.add(str3);
                // Without a PackageManager the label is left empty, but the entry is still
                // reported.
                String str4 = packageManager != null ? rolveInfo.loadLabel(packageManager).toString() : "";
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(str2);
                arrayList2.add(str3);
                arrayList2.add(str4);
                arrayList.add(arrayList2.toString());

            }
            return arrayList.toString();
        }
        return "";
    }

    /**
     * Code 6 reply as a String, with null turned into an empty string so the record never carries
     * null.
     */
    public static String getNativeValue() {
        String str = (String) HelperJNI.o0o0Oo0(6, new Object[]{});
        return str == null ? "" : str;
    }

    public static String getAdditionalInfo(Context ctx) {
        return EnvDetector.getAdditionalInfo(ctx);
    }

    /**
     * Country code of the default locale; it may be empty when the locale has no country.
     */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }


    /**
     * Returns the stored signed token only while DeviceTokenHelper reports it as fresh. A stale or
     * missing token gives an empty string.
     */
    public static String getCellInfo(Context context) {
        if (!DeviceTokenHelper.isTokenFresh(context)) {
            return "";
        }
        SignedToken tokenStore = DeviceTokenHelper.readTokenInfo(context);
        if (tokenStore == null) {
            return "";
        }
        return tokenStore.getToken();
    }

    /**
     * joinValues with no arguments takes its zero-length branch and returns an empty string.
     */
    public static String buildEmptyRecord() {
        return joinValues(new Object[]{});
    }


    /**
     * Three fields from DeviceIdStore2: the stored ID, its integer flags and the cached ID. A null
     * ID or cached ID becomes an empty field.
     */
    public static String getDeviceInfoRecord(Context context) {
        String deviceId = DeviceIdStore2.readDeviceId(context);
        int flags = DeviceIdStore2.getFlags();
        String cached = DeviceIdStore2.getCachedId();
        return joinValues(new Object[]{deviceId, flags, cached});
    }


    /**
     * Returns total and available memory in bytes as total<sep>available. From SDK 16, the total
     * comes from MemoryInfo.totalMem. On older versions it is read from a decoded file line in
     * kilobytes and multiplied by 1024; for example, "2048000" gives 2097152000. In that path an
     * empty search result gives 0 and a missing value gives -1. The ActivityManager passed in must
     * be non-null.
     */
    public static String getMemoryRecord(Context context, ActivityManager am) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        long availableMemory = memoryInfo.availMem;
        long totalMemory;
        if (PermissionUtils.isSdkAtLeast(16)) {
            totalMemory = memoryInfo.totalMem;
        } else {
            List keys = new ArrayList();
            keys.add(decodeString("", 68));
            Map values = FileUtils2.searchFileLines(decodeString("", 56), keys, decodeString("", 51));
            if (!values.isEmpty()) {
                if (values.get(decodeString("", 87)) == null || "".equals(values.get(decodeString("", 24)))) {
                    totalMemory = -1;
                } else {
                    String memInfoLine = (String) values.get(decodeString("", 0));
                    // The decoded pattern is stripped from the line before parsing, so
                    // Long.parseLong sees only digits; anything else left over throws
                    // NumberFormatException.
                    memInfoLine = memInfoLine.replaceAll(decodeString("", 2), "");
                    totalMemory = Long.parseLong(memInfoLine) * 1024;
                }
            } else {
                totalMemory = 0;
            }
        }
        String mc = joinValues(new Object[]{totalMemory, availableMemory});
        return mc;
    }


    /**
     * Returns an empty string when no NetworkInfoReader is registered under the decoded key.
     */
    public static String getLocationProvider(Context ctx, LocationManager locationManager) {
        String providerStr = "";
        NetworkInfoReader networkInfoReader = (NetworkInfoReader) HandlerRegistry.get(decodeString("", 111));
        if (networkInfoReader != null) {
            providerStr = networkInfoReader.getLocationProvider(ctx, locationManager);
        }
        return providerStr;
    }

    /**
     * Returns type<sep>subName. For network type 0, the subtype is mapped into one of five decoded
     * labels, and subName comes from an EnvDetector map. For any other type, the platform's type
     * name is used and subName stays empty. A missing active network gives two empty fields, and
     * reportNetworkCapabilities runs in every case.
     */
    public static String getNetworkTypeInfo(Context ctx, ConnectivityManager cm) {
        String typeName;
        String subName = "";
        NetworkInfo networkInfo = (NetworkInfo) SystemSettingsBridge.invokeSecondary(SystemSettingsBridge.connectivityKeys[0], new ActiveNetworkHandler(cm));
        if (networkInfo != null) {
            if (networkInfo.getType() == 0) {
                String netType;
                Map info = EnvDetector.collectNetworkInterfaces(ctx, decodeString("", 56));
                if (info != null && !info.isEmpty()) {
                    subName = (String) info.get(decodeString("", 84));
                }
                int subType = networkInfo.getSubtype();
                // Subtypes are grouped as 1, 2, 4, 11, 16, 17; then 3, 5 to 10, 12, 14, 15; then
                // 13, 18 and 20 each alone. Every other value, including 0 and 19, gets the
                // default label.
                switch (subType) {
                    case 1:
                    case 2:
                    case 4:
                    case 11:
                    case 16:
                    case 17:
                        netType = decodeString("", 86);
                        break;
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                        netType = decodeString("", 27);
                        break;
                    case 13:
                        netType = decodeString("", 64);
                        break;
                    case 18:
                        netType = decodeString("", 88);
                        break;
                    case 20:
                        netType = decodeString("", 62);
                        break;
                    default:
                        netType = decodeString("", 14);
                        break;
                }
                typeName = netType;
            } else {
                typeName = networkInfo.getTypeName();
            }
        } else {
            typeName = "";
        }
        // Called after the type has been read and whether or not an active network exists, so its
        // native call happens on every invocation.
        reportNetworkCapabilities(cm);
        return joinValues(new Object[]{typeName, subName});
    }

    public static String getNetworkIdentity(Context ctx, ConnectivityManager cm, WifiManager wm) {
        return EnvDetector.getNetworkIdentity(ctx, cm, wm);
    }

    /**
     * Returns five fields: an empty first field, a value from WifiInfoReader, the SSID, and two
     * zeros, since strength is never changed. Nothing but the zeros is filled unless the
     * permission is held and the bridge reports Wi-Fi enabled. AppConfig.flagOne gates reading
     * WifiInfo and the SSID; flagSeven gates the WifiInfoReader field.
     */
    public static String getWifiInfoRecord(Context ctx, WifiManager wm) {
        String[] keys = SystemSettingsBridge.primaryKeys;
        boolean enabled = (Boolean) SystemSettingsBridge.invokeMatching(keys[2], new WifiEnabledHandler(wm));
        boolean permitted = PermissionUtils.hasPermission(ctx, decodeString("", 39));
        Integer strength = 0;
        String ssid;
        String macAddress;
        if (permitted && enabled) {
            WifiInfo wifiInfo;
            if (AppConfig.flagOne) {
                wifiInfo = (WifiInfo) SystemSettingsBridge.invokeMatching(keys[0], new WifiInfoHandler2(wm));
                // The SSID needs two more permissions and a registered NetworkInfoReader; without
                // them it stays empty even when WifiInfo was read.
                if (PermissionUtils.hasAllPermissions(ctx, decodeString("", 14), decodeString("", 40))) {
                    NetworkInfoReader networkInfoReader = (NetworkInfoReader) HandlerRegistry.get(decodeString("", 99));
                    if (networkInfoReader != null) {
                        ssid = networkInfoReader.getWifiSsid(wifiInfo);
                    } else {
                        ssid = "";
                    }
                } else {
                    ssid = "";
                }
            } else {
                wifiInfo = null;
                ssid = "";
            }
            if (AppConfig.flagSeven) {
                WifiInfoReader wifiInfoReader = (WifiInfoReader) HandlerRegistry.get(decodeString("", 91));
                // With flagOne off, wifiInfo is null here, and the reader is still asked for its
                // value with that null.
                if (wifiInfoReader != null) {
                    macAddress = wifiInfoReader.getWifiValue(wifiInfo, "");
                } else {
                    macAddress = "";
                }
            } else {
                macAddress = "";
            }
        } else {
            ssid = "";
            macAddress = "";
        }
        return joinValues(new Object[]{"", macAddress, ssid, strength, strength});
    }


    /**
     * Returns permissionBits<sep>stateBits. Bit i of the first number is set when the i-th decoded
     * permission is granted; for example, grants at indexes 0 and 3 give 9. The second number has
     * bit 1 for an enabled Bluetooth adapter, bit 2 for Wi-Fi enabled and bit 4 when either
     * reflective telephony call returns true. So Bluetooth on and Wi-Fi on give 3.
     */
    public static String getRadioState(Context ctx, WifiManager wm, ConnectivityManager cm, TelephonyManager tm) {
        String[] checkedPermissions = new String[12];
        checkedPermissions[0] = decodeString("", 55);
        checkedPermissions[1] = decodeString("", 97);
        checkedPermissions[2] = decodeString("", 2);
        checkedPermissions[3] = decodeString("", 46);
        checkedPermissions[4] = decodeString("", 48);
        checkedPermissions[5] = decodeString("", 116);
        checkedPermissions[6] = decodeString("", 48);
        checkedPermissions[7] = decodeString("", 41);
        checkedPermissions[8] = decodeString("", 7);
        checkedPermissions[9] = decodeString("", 42);
        checkedPermissions[10] = decodeString("", 13);
        checkedPermissions[11] = decodeString("", 59);
        int stateBits = 0;
        int permissionBits = 0;
        for (int i = 0; i < 12; i++) {
            if (PermissionUtils.hasPermission(ctx, checkedPermissions[i])) {
                permissionBits |= 1 << i;
            }
        }

        try {
            // Bluetooth failures are swallowed, so a missing adapter or a denied call just leaves
            // bit 1 clear.
            BluetoothAdapter adapter = (BluetoothAdapter) SystemSettingsBridge.invokeIpc(SystemSettingsBridge.ipcAltKeys[1], new BluetoothHandler());
            if (adapter != null && adapter.isEnabled()) {
                stateBits = 1;
            }
        } catch (Exception e) {
        }
        // The bridge is called even when wm is null; the null check only decides whether bit 2 is
        // set.
        boolean isWifiEnabled = (Boolean) SystemSettingsBridge.invokeMatching(SystemSettingsBridge.primaryKeys[2], new WifiStateHandler(wm));
        if (wm != null && isWifiEnabled) {
            stateBits |= 2;
        }

        TelephonyManager tm2 = (TelephonyManager) ctx.getSystemService(decodeString("", 91));
        try {
            // Two independent reflective calls can set bit 4, on a freshly fetched
            // TelephonyManager and on the one passed in. A failure of one is printed and does not
            // stop the other.
            Method reflectedMethod = tm2.getClass().getDeclaredMethod(decodeString("", 17), null);
            if (reflectedMethod != null && (Boolean) reflectedMethod.invoke(tm2, null)) {
                stateBits |= 4;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String methodName = decodeString("", 27);
        try {
            if ((Boolean) tm.getClass().getMethod(methodName, null).invoke(tm, null)) {
                stateBits |= 4;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        String radioStateStr = String.valueOf(permissionBits) +
                decodeString("", 38) + String.valueOf(stateBits);
        return radioStateStr;
    }


    /**
     * Returns 13 fields taken from a telephony map at mapKeys indexes 1 to 12 and 15. With
     * flagNine off, all 13 fields are empty. With it on, a registered TelephonyInfo supplies the
     * map when the default permission is held; otherwise PhoneInfoCollector.collectDeviceInfo
     * does. Missing keys become empty fields.
     */
    public static String getPhoneRecord(Context ctx, TelephonyManager tm) {
        if (AppConfig.flagNine) {
            if (PermissionUtils.hasDefaultPermission(ctx)) {
                TelephonyInfo telInfo = (TelephonyInfo) HandlerRegistry.get(decodeString("", 52));
                if (telInfo != null) {
                    Map deviceInfo = telInfo.getTelephonyInfo(ctx, tm);
                    // A null map from the handler is replaced by an empty one, so the record still
                    // has 13 empty fields instead of throwing.
                    if (deviceInfo == null) {
                        deviceInfo = new HashMap();
                    }
                    String[] mapKeys = PhoneInfoCollector.mapKeys;
                    return joinValues(new Object[]{deviceInfo.get(mapKeys[1]), deviceInfo.get(mapKeys[2]),
                            deviceInfo.get(mapKeys[3]), deviceInfo.get(mapKeys[4]),
                            deviceInfo.get(mapKeys[5]), deviceInfo.get(mapKeys[6]),
                            deviceInfo.get(mapKeys[7]), deviceInfo.get(mapKeys[8]),
                            deviceInfo.get(mapKeys[9]), deviceInfo.get(mapKeys[10]),
                            deviceInfo.get(mapKeys[11]), deviceInfo.get(mapKeys[12]),
                            deviceInfo.get(mapKeys[15])});
                }
            }
            Map deviceInfo = PhoneInfoCollector.collectDeviceInfo(ctx, tm);
            String[] mapKeys = PhoneInfoCollector.mapKeys;
            return joinValues(new Object[]{deviceInfo.get(mapKeys[1]), deviceInfo.get(mapKeys[2]),
                    deviceInfo.get(mapKeys[3]), deviceInfo.get(mapKeys[4]),
                    deviceInfo.get(mapKeys[5]), deviceInfo.get(mapKeys[6]),
                    deviceInfo.get(mapKeys[7]), deviceInfo.get(mapKeys[8]),
                    deviceInfo.get(mapKeys[9]), deviceInfo.get(mapKeys[10]),
                    deviceInfo.get(mapKeys[11]), deviceInfo.get(mapKeys[12]),
                    deviceInfo.get(mapKeys[15])});
        }
        return joinValues(new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""});
    }

    /**
     * Builds one entry per input method: the package name followed by the service name, with the
     * package part replaced by a decoded token. The entries are joined with a decoded separator,
     * and "" is returned when none remain. An entry exactly equal to inputDeviceTag is left out,
     * so the tag must be non-null. A one-field joinValues result, such as getInputDeviceTag's, is
     * the raw value with no separator.
     */
    public static String getInputMethodList(Context ctx, String inputDeviceTag) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(decodeString("", 103));
        if (imm == null) {
            return "";
        }
        StringBuilder sb = null;
        List methodList = new ArrayList();
        for (InputMethodInfo method : imm.getInputMethodList()) {
            sb = new StringBuilder();
            String packageName = method.getPackageName();
            String serviceName = method.getServiceName().replace(packageName, decodeString("", 15));
            sb.append(packageName);
            sb.append(serviceName);
            if (inputDeviceTag.equals(sb.toString())) {
                continue;
            } else {
                methodList.add(sb.toString());
            }
        }
        if (methodList.size() == 0) return "";
        return TextUtils.join(decodeString("", 41), methodList);
    }

    public static String getDisplaySensorInfo(SensorManager sensorManager, WindowManager windowManager) {
        // With flagSix on and a registered SensorInfo, a non-null sensor list triggers HelperJNI
        // code 42; the list itself is not passed to that call.
        if (AppConfig.flagSix && sensorManager != null) {
            SensorInfo sesnorInfo = (SensorInfo) HandlerRegistry.get(decodeString("", 67));
            List sensorList;
            if (sesnorInfo != null) {
                sensorList = sesnorInfo.getSensorList(sensorManager);
            } else {
                sensorList = null;
            }
            if (sensorList != null) {
                HelperJNI.o0o0Oo0(42, new Object[0]);
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        // getRealMetrics gives the full display size without subtracting system decorations, so
        // width and height describe the physical screen.
        display.getRealMetrics(displayMetrics);
        String widthHeight = displayMetrics.widthPixels + decodeString("", 84) + displayMetrics.heightPixels;
        String dpiStr = displayMetrics.xdpi + decodeString("", 69) + displayMetrics.ydpi;
        // Eight fields: empty, width and height, a screen attribute, empty, a screen extra, the
        // code 71 reply, xdpi and ydpi, and the largest supported mode. windowManager must be
        // non-null.
        return joinValues(new Object[]{"", widthHeight, EnvDetector.readScreenAttribute(), "",
                EnvDetector.readScreenExtra(), (String) HelperJNI.o0o0Oo0(71, null), dpiStr,
                findLargestMode(display, displayMetrics.widthPixels, displayMetrics.heightPixels)});
    }

    /**
     * Calls a hidden no-argument Display method chosen by a decoded name. Any reflection failure
     * or a null reply gives an empty string.
     */
    public static String getDisplayProperty(Display disp) {
        try {
            Object object = Display.class.getDeclaredMethod(decodeString("", 60), null).invoke(disp, null);
            if (object != null) {
                return (String) object;
            }
        } catch (Exception e) {
        }
        return "";
    }

    // Returns "width<sep>height" of the largest supported mode not smaller than the given size, or null.
    public static String findLargestMode(Display disp, int displayWidth, int displayHeight) {
        Display.Mode[] modes = disp.getSupportedModes();
        String result = null;
        if (modes != null) {
            // The search starts at the display's own area, so modes smaller than the current
            // display are never chosen.
            float modeArea = displayWidth * displayHeight;
            for (Display.Mode mode : modes) {
                if (mode != null) {
                    int modeWidth = mode.getPhysicalWidth();
                    int modeHeight = mode.getPhysicalHeight();
                    float modeArea2 = modeWidth * modeHeight;
                    // Because the test is >=, a later mode with the same area replaces an earlier
                    // one. For example, with a display of 1080 by 2400 (area 2592000) and modes
                    // 1080 by 2400 and 1440 by 3200 (area 4608000), the result is 1440<sep>3200.
                    if (modeArea2 >= modeArea) {
                        result = modeWidth + decodeString("", 81) + modeHeight;
                        modeArea = modeArea2;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the record value's text, or null when the holder, its record or the value is
     * missing.
     */
    public static String getRecordValue(RecordHolder holder) {
        if (holder != null && holder.getRecord() != null && holder.getRecord().getValue() != null) {
            return holder.getRecord().getValue().toString();
        }
        return null;
    }

    // Decodes a nibble-encoded string whose bytes are XOR-chained with the given key.
    private static String decodeString(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] decoded = new byte[length];

            for (int i = 0; i < length; i++) {
                // Each pair of input characters forms one byte: the first character's position in
                // the lookup alphabet gives the high four bits and the second gives the low four
                // bits.
                int first = "".indexOf(chars[i * 2]) << 4;
                int second = "".indexOf(chars[i * 2 + 1]);
                decoded[i] = (byte) (first | second);
            }

            // Every byte after the first is decoded as the previous decoded byte XOR the current
            // byte XOR (key XOR 0x48). For example, key 21 gives 93 (0x5D), and encoded bytes 0x08
            // then 0x1F decode to 0x41 (0x08 XOR 0x49) and then 0x03 (0x41 XOR 0x1F XOR 0x5D).
            byte init = (byte) (key ^ 0x48); // 72
            byte seed = (byte) (decoded[0] ^ 0x49); // 73
            decoded[0] = seed;

            for (int i = 1; i < length; i++) {
                seed = (byte) (seed ^ decoded[i] ^ init);
                decoded[i] = seed;
            }

            return new String(decoded, "");
        } catch (Exception ex) {
            // Any decoding exception is printed and turned into an empty string, so constant
            // initialisers never throw.
            ex.printStackTrace();
            return "";
        }
    }

    // Joins the values with the encoded separator; null values become empty.
    private static String joinValues(Object... values) {
        // For example, ("a", null, 3) becomes "a<sep><sep>3". The separator goes only between
        // values, so a single value comes back unchanged.
        int length = values.length;
        if (length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            Object value = values[i];
            if (value == null) {
                value = "";
            }
            if (i != 0) {
                sb.append(decodeString("", 61));
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Reads the active network's capabilities, swallowing any exception from either call. When the
     * capabilities are null, it makes the HelperJNI code 61 call and returns; otherwise it makes
     * the same call after examining the transports.
     */
    private static void reportNetworkCapabilities(ConnectivityManager cm) {
        NetworkCapabilities capabilities = null;
        try {
            capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
        } catch (Exception e) {
        }
        if (capabilities == null) {
            HelperJNI.o0o0Oo0(61, new Object[]{});
            return;
        }
        int transportType;
        if (capabilities.hasTransport(0)) {
            transportType = 0;
        } else if (!capabilities.hasTransport(1)) {
            transportType = 5;
            if (!capabilities.hasTransport(5)) {
                boolean hasCapability = capabilities.hasCapability(12);
                int fallbackType = 2;
                if (hasCapability && capabilities.hasCapability(16)) {
                    boolean hasTransport = capabilities.hasTransport(2);
                    fallbackType = 3;
                    if (!hasTransport) {
                        boolean hasTransport1 = capabilities.hasTransport(3);
                        fallbackType = 4;
                        if (!hasTransport1) {
                            if (!capabilities.hasTransport(4)) {
                                transportType = 6;
                            }
                        } else {
                            transportType = fallbackType;
                        }
                    } else {
                        transportType = fallbackType;
                    }
                } else {
                    transportType = fallbackType;
                }
            } else {
                transportType = 1;
            }
        } else {
            transportType = 1;
        }
        HelperJNI.o0o0Oo0(61, new Object[]{});
    }

    /**
     * Reads a setting with a decoded default and parses it as an integer; a non-numeric value
     * throws NumberFormatException.
     */
    public static Integer getSdkVersionInt(Context context) {
        String readSettingValue = SystemSettingsBridge.readSettingOrDefault(context, decodeString("", 101), decodeString("", 122));
        return Integer.parseInt(readSettingValue);
    }

    /**
     * Creates a GlContextHelper, makes it current without a surface on the calling thread, and
     * reads three GLES20 strings into a JSON object under decoded keys. Any Throwable gives an
     * empty string.
     */
    public static String getGlInfoJson() {
        String str = "";
        try {
            GlContextHelper glHelper = new GlContextHelper(null, 2);
            glHelper.makeCurrent(EGL14.EGL_NO_SURFACE);
            String glGetString = GLES20.glGetString(7937);
            String glGetString2 = GLES20.glGetString(7936);
            String glGetString3 = GLES20.glGetString(7938);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(decodeString("", 117), glGetString);
            jSONObject.put(decodeString("", 63), glGetString2);
            jSONObject.put(decodeString("", 83), glGetString3);
            str = jSONObject.toString();
            glHelper.release();
        } catch (Throwable th) {
        }
        return str;
    }

    /**
     * Reads a hidden field, chosen by decoded names, from a system service and describes the
     * object stored there the same way probeInvocation does. Its class name is recorded unless it
     * equals an expected decoded name, and the handler class is recorded when the object is a
     * Proxy. The result is wrapped under a decoded key, or null when nothing was found.
     */
    private static JSONObject probeTelephonyService(Context paramContext) {
        Object service = null;
        try {
            Field declaredField = Class.forName(decodeString("", 56)).getDeclaredField(decodeString("", 62));
            declaredField.setAccessible(true);
            service = declaredField.get(paramContext.getSystemService(decodeString("", 72)));
        } catch (Throwable e) {
        }
        Class serviceClass;
        if (service != null) {
            serviceClass = service.getClass();
        } else {
            serviceClass = null;
        }
        Class handlerClass;
        // A null service fails the instanceof test, so a failed field read leaves both classes
        // null and the method returns null.
        if (service instanceof Proxy) {
            handlerClass = Proxy.getInvocationHandler(service).getClass();
        } else {
            handlerClass = null;
        }
        try {
            JSONObject localJSONObject = new JSONObject();
            if (serviceClass != null && !decodeString("", 124).equals(serviceClass.getName())) {
                localJSONObject.put(decodeString("", 50), serviceClass.getName());
            }
            if (handlerClass != null) {
                localJSONObject.put(decodeString("", 124), handlerClass.getName());
            }
            if (localJSONObject.length() <= 0) {
                return null;
            }
            JSONObject result = new JSONObject();
            result.put(decodeString("", 117), localJSONObject);
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns total and available bytes of the data partition. Before SDK 18, the int getters are
     * widened to long before multiplying: 4096-byte blocks times 1,000,000 blocks is
     * 4,096,000,000, which would overflow an int.
     */
    public static String getStorageSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        if (PermissionUtils.isSdkBelow(18)) {
            long blockSize = (long) statFs.getBlockSize();
            long availableBlocks = (long) statFs.getAvailableBlocks();
            return joinValues(new Object[]{Long.valueOf(((long) statFs.getBlockCount()) * blockSize), Long.valueOf(blockSize * availableBlocks)});
        }
        long blockSizeLong = statFs.getBlockSizeLong();
        long availableBlocksLong = statFs.getAvailableBlocksLong();
        return joinValues(new Object[]{Long.valueOf(statFs.getBlockCountLong() * blockSizeLong), Long.valueOf(blockSizeLong * availableBlocksLong)});
    }

    /**
     * Returns an encoded device property read from MediaDrm and stored in EncryptedPrefs. A
     * non-empty stored value is returned without opening MediaDrm. It returns null when
     * isEmulatorBuild is false, when the scheme is unsupported, or when any step throws; the
     * MediaDrm object is released on both the success and the failure path.
     */
    public static String getDrmId(Context ctx) {
        if (!isEmulatorBuild()) {
            return null;
        }
        String sealed = EncryptedPrefs.load(ctx, decodeString("", 52), null);
        if (!TextUtils.isEmpty(sealed)) {
            return sealed;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        UUID drmScheme = new UUID(-1301668207276963122L, -6645017420763422227L);
        MediaDrm mediaDrm = null;
        String drmId;
        try {
            // The support check comes before construction, so an unsupported scheme returns null
            // without creating an object that would need releasing.
            if (!MediaDrm.isCryptoSchemeSupported(drmScheme)) {
                return null;
            }
            mediaDrm = new MediaDrm(drmScheme);
            byte[] propertyByteArray = mediaDrm.getPropertyByteArray(decodeString("", 65));
            HelperJNI.o0o0Oo0(76, new Object[]{});
            drmId = ByteEncoder.encode(propertyByteArray);
            EncryptedPrefs.save(ctx, decodeString("", 74), drmId);
        } catch (Throwable e) {
            if (mediaDrm != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    mediaDrm.release();
                } else {
                    mediaDrm.release();
                }
            }
            return null;
        }
        if (sdkInt >= 28) {
            mediaDrm.release();
        } else {
            mediaDrm.release();
        }
        return drmId;
    }

    /**
     * Returns -1 when AppConfig.flagOne is off; otherwise a bitmask. Bit 1 means either decoded
     * location provider is enabled, bit 2 means either decoded permission is held, and bit 4 means
     * SDK is above 28 and a third permission is held. For example, all three give 7. lm must be
     * non-null.
     */
    public static int getLocationFlags(Context context, LocationManager lm) {
        if (AppConfig.flagOne) {
            boolean hasFine = PermissionUtils.hasAnyPermission(context, decodeString("", 86), decodeString("", 123));
            boolean gpsEnabled = lm.isProviderEnabled(decodeString("", 85));
            boolean isNetwork = lm.isProviderEnabled(decodeString("", 55));
            int bitmask;
            if (!gpsEnabled && !isNetwork) {
                bitmask = 0;
            } else {
                bitmask = 1;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            if (hasFine) {
                bitmask |= 2;
            }
            return sdkInt > 28 && PermissionUtils.hasPermission(context, decodeString("", 73)) ? bitmask | 4 : bitmask;
        } else {
            return -1;
        }
    }

    /**
     * Same as buildEmptyRecord: no values gives an empty string.
     */
    public static String buildEmptyRecordValue() {
        return joinValues(new Object[]{});
    }

    /**
     * Twelve fields from android.os.Build, with model, brand and hardware each cut to their first
     * 30 characters to bound the record size. The sixth field is always empty.
     */
    public static String getBuildInfo(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        String model = Build.MODEL;
        if (model != null && model.length() > 30) {
            model = model.substring(0, 30);
        }
        String brand = Build.BRAND;
        if (brand != null && brand.length() > 30) {
            brand = brand.substring(0, 30);
        }
        String hardware = Build.HARDWARE;
        if (hardware != null && hardware.length() > 30) {
            hardware = hardware.substring(0, 30);
        }
        return joinValues(new Object[]{Integer.valueOf(sdkInt), Build.VERSION.RELEASE, model, Build.PRODUCT, brand, "", Build.DISPLAY, Build.HOST, Build.DEVICE, hardware, Build.TAGS,
                Build.FINGERPRINT});
    }

    /**
     * Returns the registered reader's getWifiMacAddress result when flagOne is on and both
     * permissions are held; otherwise, or with no reader registered, it returns null.
     */
    public static String getWifiSsid(Context ctx, WifiManager wm) {
        if (AppConfig.flagOne && PermissionUtils.hasAllPermissions(ctx, decodeString("", 83), decodeString("", 64))) {
            NetworkInfoReader networkInfoReader = (NetworkInfoReader) HandlerRegistry.get(decodeString("", 18));
            if (networkInfoReader != null) {
                return networkInfoReader.getWifiMacAddress(wm);
            }
        }
        return null;
    }

    /**
     * Builds a JSON object with up to two flags, each set to 1. One is set when the code 34 reply
     * contains a decoded marker, the other when ActivityManager.isUserAMonkey reports the UI as
     * driven by the monkey tool. With neither, the result is "{}".
     */
    public static String getMonkeyInfo() {
        JSONObject jSONObject = new JSONObject();
        try {
            String str = (String) HelperJNI.o0o0Oo0(34, new Object[]{});
            if (str != null && str.contains(decodeString("", 31))) {
                jSONObject.put(decodeString("", 123), 1);
            }
        } catch (Throwable th) {
        }
        if (ActivityManager.isUserAMonkey()) {
            try {
                jSONObject.put(decodeString("", 55), 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jSONObject.toString();
    }

    public static String getBatteryInfo(Context ctx) {
        // Registering a null receiver for a sticky broadcast returns the last sticky intent
        // without keeping any registration, so nothing has to be unregistered.
        Intent batteryStatus = ctx.registerReceiver(null, new IntentFilter(decodeString("", 101)), decodeString("", 125), null);
        if (batteryStatus == null) {
            return joinValues(new Object[0]);
        }
        // Status codes 1 to 5 each map to a decoded label, and any other value keeps the decoded
        // default. The fourth field is -1 below SDK 34, because that extra is read only from SDK
        // 34 on.
        int intExtra = batteryStatus.getIntExtra(decodeString("", 64), 0);
        int intExtra2 = batteryStatus.getIntExtra(decodeString("", 2), 0);
        int intExtra3 = batteryStatus.getIntExtra(decodeString("", 83), 0);
        int intExtra4 = batteryStatus.getIntExtra(decodeString("", 21), -1);
        int intExtra5 = Build.VERSION.SDK_INT >= 34 ? batteryStatus.getIntExtra(decodeString("", 30), -1) : -1;
        String str = decodeString("", 101);
        switch (intExtra) {
            case 1:
                str = decodeString("", 66);
                break;
            case 2:
                str = decodeString("", 15);
                break;
            case 3:
                str = decodeString("", 111);
                break;
            case 4:
                str = decodeString("", 98);
                break;
            case 5:
                str = decodeString("", 103);
                break;
        }
        HelperJNI.o0o0Oo0(45, new Object[0]);
        // Four fields: the second extra, the status label, the third extra and the SDK-34 extra. A
        // null sticky intent gives an empty string instead.
        return joinValues(new Object[]{Integer.valueOf(intExtra2), str, Integer.valueOf(intExtra3), Integer.valueOf(intExtra5)});
    }

    /**
     * Calls code 52 three times and stores each non-empty String reply under the matching decoded
     * key from strArr2. Any exception returns its message, which may be null.
     */
    public static String getHelperJsonInfo() {
        try {
            JSONObject jSONObject = new JSONObject();
            String[] strArr = new String[]{decodeString("", 124), decodeString("", 7), decodeString("", 112)};
            String[] strArr2 = new String[]{decodeString("", 108), decodeString("", 51), decodeString("", 67)};
            for (int i = 0; i < 3; i++) {
                Object result = HelperJNI.o0o0Oo0(52, new Object[]{});
                if (result != null) {
                    String str = (String) result;
                    if (!TextUtils.isEmpty(str)) {
                        jSONObject.put(strArr2[i], str);
                    }
                }
            }
            return jSONObject.toString();
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Checks each name in the decoded package array and collects the array indexes of the
     * installed ones. Zero hits give an empty string. One to ten hits give the list text, such as
     * "[2, 17]". More than ten hits give an empty string and set bit 0 of riskFlags, which makes
     * later computeRiskFlags calls return early.
     */
    public static String getInstalledPackageIndexes(Context context) {
        String[] packages = new String[]{decodeString("", 58), decodeString("", 20), decodeString("", 86),
                decodeString("", 69), decodeString("", 84), decodeString("", 36), decodeString("", 48),
                decodeString("", 101), decodeString("", 41), decodeString("", 101), decodeString("", 84),
                decodeString("", 12), decodeString("", 37), decodeString("", 48), decodeString("", 116),
                decodeString("", 52), decodeString("", 1), decodeString("", 20), decodeString("", 96),
                decodeString("", 75), decodeString("", 67), decodeString("", 35), decodeString("", 71),
                decodeString("", 90), decodeString("", 94), decodeString("", 5), decodeString("", 41),
                decodeString("", 115), decodeString("", 69), decodeString("", 27), decodeString("", 44),
                decodeString("", 62), decodeString("", 74), decodeString("", 41), decodeString("", 42),
                decodeString("", 67), decodeString("", 117), decodeString("", 32), decodeString("", 29),
                decodeString("", 69), decodeString("", 30), decodeString("", 113), decodeString("", 2),
                decodeString("", 26), decodeString("", 79), decodeString("", 55), decodeString("", 29),
                decodeString("", 19), decodeString("", 114), decodeString("", 53), decodeString("", 42),
                decodeString("", 66), decodeString("", 26), decodeString("", 50), decodeString("", 52),
                decodeString("", 59), decodeString("", 100), decodeString("", 34), decodeString("", 100),
                decodeString("", 87), decodeString("", 83), decodeString("", 126), decodeString("", 113),
                decodeString("", 91), decodeString("", 27), decodeString("", 79), decodeString("", 58),
                decodeString("", 87), decodeString("", 16), decodeString("", 38), decodeString("", 60),
                decodeString("", 126), decodeString("", 112)};
        List<Object> arrayList = new ArrayList();
        PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < packages.length; i++) {
            // Lookup failures are swallowed per package, so one failing name does not stop the
            // scan.
            try {
                Object object = SystemInfoUtil.getPackageInfo(packageManager, packages[i]);
                if (object != null) {
                    arrayList.add(i);
                }
            } catch (Throwable th) {
            }
        }
        if (arrayList.isEmpty()) {
            return "";
        }
        if (arrayList.size() <= 10) {
            return arrayList.toString();
        }
        riskFlags |= 1;
        return "";
    }

    /**
     * The keyboard type comes from the current resource Configuration as its int code.
     */
    public static int getKeyboardType(Context paramContext) {
        return paramContext.getResources().getConfiguration().keyboard;
    }

    public static String getNativeKeyValue() {
        String str = (String) HelperJNI.o0o0Oo0(5, new Object[]{});
        if (str == null) {
            return "";
        }
        return str;
    }

    /**
     * Parses the code 8 reply as an integer, with an empty reply read as 0; a non-numeric reply
     * throws NumberFormatException. Bit 0x20 is added when a debugger is attached. With
     * AppConfig.flagFive off, any non-zero value ends the process before the method returns, so in
     * that mode callers only ever receive 0.
     */
    public static Integer checkDebugFlags() {
        String result = (String) HelperJNI.o0o0Oo0(8, new Object[]{});
        int i = TextUtils.isEmpty(result) ? 0 : Integer.parseInt(result);
        if (Debug.isDebuggerConnected()) {
            i |= 0x20;
        }
        if (!AppConfig.flagFive && i != 0) {
            HelperJNI.o0o0Oo0(9, new Object[]{});
            // Code 9 is called and the pid logged before the kill; killProcess on the process's
            // own pid usually ends it at once, and System.exit covers the case where it does not.
            int myPid = android.os.Process.myPid();
            Logger2.log(decodeString("", 122) + myPid + decodeString("", 67));
            android.os.Process.killProcess(myPid);
            System.exit(0);
        }
        return Integer.valueOf(i);
    }

    /**
     * Parses the setting, with a decoded default, as an integer; any non-zero value counts as
     * enabled. A non-numeric value throws NumberFormatException.
     */
    public static boolean isAdbEnabled(Context ctx) {
        String setting = SystemSettingsBridge.readSettingOrDefault(ctx, decodeString("", 10), decodeString("", 83));
        return Integer.parseInt(setting) != 0;
    }

    /**
     * Calls code 63 only when loadRuleLists returns a non-null value. The stored value is returned
     * whether or not that happens.
     */
    public static Object readRemoteConfig(Context paramContext) {
        RemoteConfigStore localRemoteConfigStore = RemoteConfigStore.getInstance();
        if (localRemoteConfigStore.loadRuleLists(paramContext) != null) {
            HelperJNI.o0o0Oo0(63, new Object[0]);
        }
        return localRemoteConfigStore.readStoredValue(paramContext);
    }


    /**
     * Calls a static no-argument method chosen by decoded names and compares its reply with a
     * decoded string. Any reflection failure gives false.
     */
    private static boolean hasVendorFlag() {
        try {
            Class cls = Class.forName(decodeString("", 65));
            Method method = cls.getMethod(decodeString("", 114), null);
            return decodeString("", 36).equals(method.invoke(cls, null));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds a list of checkedPathList indexes joined by a decoded separator. Each index is added
     * when its path exists, except index 7, which is added when its path is missing. For example,
     * paths 2 and 5 present and path 7 absent give "2<s>5<t>7", where t is the different decoded
     * separator used before 7. No hits give an empty string.
     */
    public static String scanSuspiciousPaths() {
        String str = "";
        int i = 0;
        while (i < checkedPathList.length) {
            File file = new File(checkedPathList[i]);
            if (file.exists()) {
                if (i != 7) {
                    StringBuilder append = new StringBuilder().append(str);
                    // The first index is added with no separator; later ones get one, so the list
                    // never starts or ends with a separator.
                    if (str.length() <= 0) {
                        str = "";
                    } else {
                        str = decodeString("", 15);
                    }
                    str = append.append(str).append(i).toString();
                }
            } else if (i == 7) {
                StringBuilder append2 = new StringBuilder().append(str);
                if (str.length() <= 0) {
                    str = "";
                } else {
                    str = decodeString("", 85);
                }
                str = append2.append(str).append(i).toString();
            }
            i++;
        }
        return str;
    }

    /**
     * Returns first-install and last-update times in milliseconds since the epoch, joined by a
     * decoded separator. Any exception, including a null PackageInfo, returns the exception
     * message.
     */
    public static String getInstallTimes(Context ctx) {
        try {
            PackageInfo packageInfo = (PackageInfo) SystemSettingsBridge.invokeTertiary(SystemSettingsBridge.ipcKeys[0], new ContextPackageHandler(ctx));
            long j = packageInfo.firstInstallTime;
            long j2 = packageInfo.lastUpdateTime;
            return String.valueOf(j) + decodeString("", 105) + String.valueOf(j2);
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Loads a class named by a decoded string and reads a static map from one of its fields. The
     * map's keys are Members and its values are sets or holder objects. Each key that
     * SensitiveApiRegistry recognises is recorded together with the loaders of its values. If the
     * system class loader cannot load the class, it looks for a PathClassLoader behind a
     * registered service and tries an alternate decoded name through a DexClassLoader layered on
     * it. It returns an empty string when no class or map is found, and otherwise the registry's
     * text.
     */
    public static String collectLoaderDump() throws Throwable {
        String className = decodeString("", 105);
        ClassLoader parent = null;
        Class loadedClass = null;
        try {
            parent = ClassLoader.getSystemClassLoader();
            loadedClass = parent.loadClass(className);
            if (loadedClass == null) {
                throw new NullPointerException(decodeString("", 25));
            }
        } catch (Exception e) {
            // Fall back to the loader of a registered system service.
            try {
                parent = findPathClassLoader();
                if (parent != null) {
                    ClassLoader defaultClassLoader;
                    // Before SDK 26 the DexClassLoader is given the app cache directory as its
                    // optimized directory; from SDK 26 that argument is passed as a decoded string
                    // instead.
                    if (Build.VERSION.SDK_INT < 26) {
                        defaultClassLoader = new DexClassLoader("", AppContextHolder.getContext().getCacheDir().getAbsolutePath(), "", parent);
                    } else {
                        defaultClassLoader = new DexClassLoader("", "", "", parent);
                    }
                    className = decodeString("", 84);
                    loadedClass = defaultClassLoader.loadClass(className);
                }
            } catch (Throwable th) {
            }
        }
        if (parent != null && loadedClass != null) {
            Map filedClassLoaders = null;
            try {
                Field[] declaredFields = loadedClass.getDeclaredFields();
                Field mapField = null;
                // The loop stops at the first field whose name matches either decoded name, then
                // re-fetches the field by its paired name; a missing paired field throws and
                // leaves the map null.
                for (Field field : declaredFields) {
                    String fieldName;
                    if (decodeString("", 10).equals(field.getName())) {
                        fieldName = decodeString("", 25);
                    } else if (decodeString("", 3).equals(field.getName())) {
                        fieldName = decodeString("", 12);
                    } else {
                        continue;
                    }
                    mapField = loadedClass.getDeclaredField(fieldName);
                    break;
                }
                if (mapField != null) {
                    mapField.setAccessible(true);
                    filedClassLoaders = (Map) mapField.get(null);
                }
            } catch (Exception e2) {
                filedClassLoaders = null;
            }
            if (filedClassLoaders == null) {
                return "";
            }
            SensitiveApiRegistry apiRegistry = new SensitiveApiRegistry();
            // The registry is cleared before use so that each call reports only what this scan
            // finds.
            apiRegistry.clear();
            String result;
            try {
                Class<?> entryClass = parent.loadClass(className + decodeString("", 57));
                Method getIntent = entryClass.getDeclaredMethod(decodeString("", 2), null);
                Set countStringLines = new HashSet();
                for (Map.Entry next : (Set<Map.Entry>) filedClassLoaders.entrySet()) {
                    Member nullEntry = (Member) next.getKey();
                    // Method descriptions are gathered only while there are fewer than 50 and
                    // their combined text is under 5000 characters, which bounds the cost on large
                    // maps.
                    if ((nullEntry instanceof Method) && countStringLines.size() < 50 && countStringLines.toString().length() < 5000) {
                        countStringLines.add(MethodSignatures.describe((Method) nullEntry));
                    }
                    Object nullClassLoader = next.getValue();
                    int a = SensitiveApiRegistry.findApiId(nullEntry.toString());
                    if (a != -1) {
                        Object[] nullFileList;
                        // Values come either from a no-argument method of the nested holder class
                        // or from a TreeSet's contents. Other kinds of value, and a null array,
                        // skip the entry.
                        if (entryClass.isInstance(nullClassLoader)) {
                            nullFileList = (Object[]) getIntent.invoke(nullClassLoader, null);
                        } else if (nullClassLoader instanceof TreeSet) {
                            nullFileList = ((TreeSet) nullClassLoader).toArray();
                        } else {
                            nullFileList = null;
                        }
                        if (nullFileList == null) {
                            continue;
                        }
                        for (Object nullDexFile : nullFileList) {
                            // Each value's class-loader text is split on a one-character separator
                            // built from a byte. The second piece is recorded against the API ID,
                            // and text without the separator adds nothing.
                            String nullFileName = nullDexFile.getClass().getClassLoader().toString();
                            String str = new String(new byte[]{34});
                            if (nullFileName.split(str).length > 1) {
                                apiRegistry.add(nullFileName.split(str)[1], a);
                            }
                        }
                    }
                }
                result = apiRegistry.toString();
                HelperJNI.o0o0Oo0(57, new Object[0]);
            } catch (Exception e3) {
                // A failure part-way through still returns whatever the registry collected before
                // the exception.
                result = apiRegistry.toString();
            }
            return result;
        }
        return "";
    }

    /**
     * Joins the app's meta-data keys with a decoded separator. An app without meta-data has a null
     * metaData bundle, and the resulting exception is swallowed, so the method returns null.
     */
    public static String getMetaDataKeys(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Set<String> keySet = applicationInfo.metaData.keySet();
            if (keySet != null) {
                return TextUtils.join(decodeString("", 124), keySet);
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Reads a static map of service names to IBinder objects from a decoded class and returns the
     * first binder whose class loader is a PathClassLoader. Which one is first depends on the
     * map's iteration order. It returns null when none qualifies and lets reflection exceptions
     * reach the caller.
     */
    private static ClassLoader findPathClassLoader() throws Exception {
        Class cls = Class.forName(decodeString("", 70));
        Field declaredField = cls.getDeclaredField(decodeString("", 17));
        declaredField.setAccessible(true);
        Map map = (Map) declaredField.get(null);
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            ClassLoader classLoader = ((IBinder) map.get((String) it.next())).getClass().getClassLoader();
            if (classLoader instanceof PathClassLoader) {
                return classLoader;
            }
        }
        return null;
    }

    /**
     * Formats display names, flags and hidden properties, each list joined by its own decoded
     * separator, together with the total display count. At most 10 non-null displays are
     * described, but the count is displays.length, so it includes skipped and null entries. Any
     * failure gives null.
     */
    public static String getDisplayInfo(Context context) {
        try {
            Display[] displays = ((DisplayManager) (context
                    .getSystemService(decodeString("", 67)))).getDisplays();
            if (displays != null) {
                StringBuilder appendNames = new StringBuilder();
                StringBuilder appendFlags = new StringBuilder();
                StringBuilder appendProperty = new StringBuilder();
                int k = 0;
                for (int i = 0; i < displays.length; i++) {
                    Display display = displays[i];
                    if (display == null) {
                        continue;
                    }
                    appendNames.append(display.getName());
                    appendNames.append(decodeString("", 57));
                    appendFlags.append(display.getFlags());
                    appendFlags.append(decodeString("", 44));
                    appendProperty.append(getDisplayProperty(display));
                    appendProperty.append(decodeString("", 72));
                    k++;
                    if (k >= 10)
                        break;
                }
                // Each piece is followed by a one-character separator, so deleting the last
                // character removes the trailing one. For two displays A and B the names become
                // "A<s>B".
                if (appendNames.length() > 0) {
                    appendNames.deleteCharAt(appendNames.length() - 1);
                }
                if (appendFlags.length() > 0) {
                    appendFlags.deleteCharAt(appendFlags.length() - 1);
                }
                if (appendProperty.length() > 0) {
                    appendProperty.deleteCharAt(appendProperty.length() - 1);
                }
                return String.format(Locale.US,
                        decodeString("", 125), new Object[]{
                                appendNames, appendFlags, Integer.valueOf(displays.length),
                                appendProperty});
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * A null setting becomes empty, and a single joined value carries no separator, so the result
     * is the setting's text itself.
     */
    public static String getInputDeviceTag(Context ctx) {
        String adb;
        String readSettingValue = SystemSettingsBridge.readSettingValue(ctx, decodeString("", 51));
        if (readSettingValue == null) {
            adb = "";
        } else {
            adb = readSettingValue;
        }
        return joinValues(new Object[]{adb});
    }

    /**
     * Returns false only when the brand equals one decoded value and the model equals one of two
     * decoded values; every other device gives true. getDrmId uses this check as its gate.
     */
    public static boolean isEmulatorBuild() {
        String manufacturer = Build.BRAND;
        String model = Build.MODEL;
        return !(decodeString("", 38).equals(manufacturer) && (decodeString("", 24).equals(model) || decodeString("", 101).equals(model)));
    }

    /**
     * Code 19 reply cast to String, with a null argument array.
     */
    public static String getNativeCode19() {
        return (String) HelperJNI.o0o0Oo0(19, null);
    }

    /**
     * From SDK 23, returns the count of SIM slots from the bridge together with SIM info, followed
     * by a JSON array of per-slot states. A count above 2 is reduced by one before the loop: 3
     * gives states for slots 0 and 1, and 2 also gives slots 0 and 1. Below SDK 23, it returns a
     * decoded default and an empty list.
     */
    public static String getSimStates(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(decodeString("", 44));

        String simStates;
        String simStateList;
        if (PermissionUtils.isSdkAtLeast(23)) {
            int simStateCnt = (Integer) SystemSettingsBridge.invokeQuaternary(SystemSettingsBridge.secondaryKeys[0], new SimStateHandler(telMgr));
            String simInfo = decodeString("", 18);
            // SIM info comes from the registered TelephonyInfo only with flagNine on and the
            // default permission held; without a handler it keeps one decoded default, and without
            // flag or permission it gets another.
            if (AppConfig.flagNine && PermissionUtils.hasDefaultPermission(context)) {
                TelephonyInfo telInfo = (TelephonyInfo) HandlerRegistry.get(decodeString("", 87));
                if (telInfo != null) {
                    simInfo = telInfo.getSimInfo(context);
                }
            } else {
                simInfo = decodeString("", 60);
            }
            simStates = simStateCnt + decodeString("", 44) + simInfo;
            JSONArray arrays = new JSONArray();
            if (simStateCnt > 2) {
                simStateCnt--;
            }
            for (int i = 0; i < simStateCnt; i++) {
                int state = -1;
                try {
                    // getSimState(int) exists only from SDK 26, so on SDK 23 to 25 the call throws
                    // and the slot is reported as -1.
                    state = telMgr.getSimState(i);
                } catch (Throwable th) {
                }
                arrays.put(state);
            }
            simStateList = arrays.toString();
        } else {
            simStates = decodeString("", 34);
            simStateList = "";
        }
        return joinValues(new Object[]{simStates, simStateList});
    }

    /**
     * Calls a static decoded method to get an object, reads a hidden field from it, and returns
     * that Instrumentation's text and class name joined by a decoded separator. Any exception is
     * printed and its message returned.
     */
    public static String getInstrumentationInfo() {
        try {
            Class cls = Class.forName(decodeString("", 64));

            Method currentActivityThreadMethod = cls.getDeclaredMethod(decodeString("", 125), null);
            currentActivityThreadMethod.setAccessible(true);

            Object activityThread = currentActivityThreadMethod.invoke(null, null);

            Field mInstrumentationFiled = cls.getDeclaredField(decodeString("", 53));
            mInstrumentationFiled.setAccessible(true);
            Instrumentation mInstrumentation = (Instrumentation) mInstrumentationFiled.get(activityThread);

            return mInstrumentation.toString() + decodeString("", 53) + mInstrumentation.getClass().getName();
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    /**
     * With a single value, the record is just the digest text.
     */
    public static String getSigningInfo(Context context) {
        return joinValues(new Object[]{
                EnvDetector.getSigningDigest(context)});
    }

    /**
     * Combines detector results into one bitmask. When getInstalledPackageIndexes has already set
     * bit 0 of riskFlags, only EnvDetector.getHelperFlag is returned. Otherwise the result ORs
     * package, stack and file flags, the helper flag, 16 for hasHookFramework, 16384 or 49152 from
     * codes 38 and 39, 65536 for isEmulatorFlag and 262144 for isDebugBuild. For example, code 38
     * true, code 39 false and an emulator hit contribute 81920.
     */
    public static long computeRiskFlags(Context ctx) {
        int uiCount = EnvDetector.getHelperFlag();
        if ((riskFlags & 1) == 1) {
            return (long) uiCount;
        }
        int pkgFlags = EnvDetector.checkInstalledPackages(ctx);
        int stackFlags = EnvDetector.scanStackFlags();
        int fileFlags = EnvDetector.scanFileFlags();
        // The condition reduces to: bit 8 is not yet set, and either detectPatchedClassLoader
        // returns 1 or an injected class is loaded. Neither detector is called when bit 8 is
        // already set.
        if (!(!((fileFlags & 8) == 0) || EnvDetector.detectPatchedClassLoader() != 1 && !EnvDetector.isInjectedClassLoaded())) {
            fileFlags |= 8;
        }
        Object obj = HelperJNI.o0o0Oo0(38, new Object[0]);
        int mountFlags;
        if (obj != null ? ((Boolean) obj).booleanValue() : false) {
            Object obj1 = HelperJNI.o0o0Oo0(39, new Object[0]);
            // 49152 is 16384 plus 32768, so a true reply to code 39 adds a second bit on top of
            // the one code 38 sets.
            mountFlags = obj1 != null && ((Boolean) obj1).booleanValue() ? 49152 : 16384;
        } else {
            mountFlags = 0;
        }
        int envFlags = isEmulatorFlag() ? 65536 : 0;
        int hookFlags = hasHookFramework() ? 16 : 0;
        int debugFlags = isDebugBuild() ? 262144 : 0;
        return (long) (pkgFlags | hookFlags | stackFlags | fileFlags | uiCount | mountFlags | envFlags | debugFlags);
    }

    /**
     * Returns the value for the third decoded key from the map built through invokeIpc with a
     * ModuleListHandler, or null when the bridge returns no map.
     */
    public static String getSensorList() {
        String[] sensorKeys = new String[]{decodeString("", 109), decodeString("", 113), decodeString("", 89)};
        Map buildResult = (Map) SystemSettingsBridge.invokeIpc(SystemSettingsBridge.ipcAltKeys[0], new ModuleListHandler(sensorKeys));
        if (buildResult != null) {
            return (String) buildResult.get(sensorKeys[2]);
        }
        return null;
    }

    /**
     * Calls code 52 up to 19 times and stores each non-empty String reply under its index, "0" to
     * "18". The first exception, such as a non-String reply, stops the loop but keeps the entries
     * already stored. No entries give null.
     */
    public static String getFingerprintJson() {
        JSONObject json = new JSONObject();
        String[] keys = new String[]{decodeString("", 95), decodeString("", 46), decodeString("", 52),
                decodeString("", 21), decodeString("", 101), decodeString("", 47), decodeString("", 31),
                decodeString("", 104), decodeString("", 57), decodeString("", 66), decodeString("", 51),
                decodeString("", 72), decodeString("", 46), decodeString("", 1), decodeString("", 0),
                decodeString("", 32), decodeString("", 45), decodeString("", 56), decodeString("", 36)};
        int i = 0;
        while (i < 19) {
            try {
                Object nativeResult = HelperJNI.o0o0Oo0(52, new Object[]{});
                if (nativeResult != null) {
                    String jsonStr = (String) nativeResult;
                    if (!TextUtils.isEmpty(jsonStr)) {
                        json.put(String.valueOf(i), jsonStr);
                    }
                }
                i++;
            } catch (Exception e) {
                break;
            }
        }
        if (json.length() > 0) {
            return json.toString();
        }
        return null;
    }

    /**
     * Collects the results of probeTelephonyService and probeInvocation into a JSON array, leaving
     * out nulls, so the result is "[]" when neither finds anything.
     */
    public static String buildSampleArray(Context ctx) {
        JSONArray array = new JSONArray();
        JSONObject JObj = probeTelephonyService(ctx);
        if (JObj != null) {
            array.put(JObj);
        }
        JObj = probeInvocation();
        if (JObj != null) {
            array.put(JObj);
        }
        return array.toString();
    }

    /**
     * Maps hasVendorFlag to 1 or 0.
     */
    public static int hasProxyCapability() {
        return hasVendorFlag() ? 1 : 0;
    }

    /**
     * Returns the code of the first matching rule, so the order of the chain matters. The codes
     * are: 1 for one package, 2 for a marker in the SSID, 3 for either of two packages, 4 to 8 for
     * the helper checks, -1 when none of the last three packages is installed, and 23 when at
     * least one of them is.
     */
    public static Integer getConnectionType(Context ctx, WifiManager wm) {
        String ssid = "";
        if (AppConfig.flagOne) {
            // The SSID is read only with flagOne on and both permissions held; otherwise it stays
            // empty, so the SSID-based rules see an empty string.
            if (PermissionUtils.hasAllPermissions(ctx, decodeString("", 55), decodeString("", 123))) {
                String[] primaryKeys = SystemSettingsBridge.primaryKeys;
                WifiInfo wifiInfo = (WifiInfo) SystemSettingsBridge.invokeMatching(primaryKeys[0], new WifiInfoHandler(wm));
                ssid = (String) SystemSettingsBridge.invokeMatching(primaryKeys[3], new WifiSsidHandler(wifiInfo));
            }
        }


        PackageManager packageManager = ctx.getPackageManager();
        int connectionType = 3;
        if (SystemInfoUtil.getPackageInfo(packageManager, decodeString("", 110)) != null) {
            connectionType = 1;
        } else if (!TextUtils.isEmpty(ssid) && ssid.contains(decodeString("", 16))) {
            connectionType = 2;
        } else if (SystemInfoUtil.getPackageInfo(packageManager, decodeString("", 103)) != null || SystemInfoUtil.getPackageInfo(packageManager, decodeString("", 13)) != null) {
            connectionType = 3;
        } else if (PackageChecker.isPackageInstalled(packageManager, ssid)) {
            connectionType = 4;
        } else if (AppPackageChecker.hasEnoughPackages(packageManager)) {
            connectionType = 5;
        } else if (StringChecks.containsMarker(ssid)) {
            connectionType = 6;
        } else if (EmulatorDetector2.isEmulator(ctx, ssid)) {
            connectionType = 7;
        } else if (EmulatorDetector.isEmulator()) {
            connectionType = 8;
        } else if (SystemInfoUtil.getPackageInfo(packageManager, decodeString("", 47)) == null && SystemInfoUtil.getPackageInfo(packageManager, decodeString("", 79)) == null && SystemInfoUtil.getPackageInfo(packageManager, decodeString("", 121)) == null) {
            connectionType = -1;
        } else {
            connectionType = 23;
        }
        return Integer.valueOf(connectionType);
    }

    /**
     * From SDK 14, reads host and port from system properties, using a decoded default when the
     * port property is missing or empty; a non-numeric port throws NumberFormatException. Before
     * SDK 14, android.net.Proxy supplies both. The result is host<sep>port, or an empty string
     * when the host is blank.
     */
    public static String getProxyHost(Context ctx) {
        String str;
        int i;
        if (PermissionUtils.isSdkAtLeast(14)) {
            str = System.getProperty(decodeString("", 36));
            String str2 = System.getProperty(decodeString("", 51));
            i = Integer.parseInt(str2 == null || "".equals(str2) ? decodeString("", 21) : str2);
        } else {
            str = android.net.Proxy.getHost(ctx);
            i = android.net.Proxy.getPort(ctx);
        }
        if (!StringUtils2.isBlank(str)) {
            return str + decodeString("", 0) + i;
        }
        return "";
    }

}
