/*
 * Runs static checks on the running process and the installed app, returning each finding as a
 * boolean, a 0/1 int, an int bitmap of flags or a string. The checks look for classes by name,
 * read the first dex path of the system class loader and its parent, walk the current stack, scan
 * lines from FileUtils2.readProcessStatus, and query packages through SystemInfo and
 * SystemSettingsBridge; several results come straight from HelperJNI. Every name, path and
 * separator they compare against is produced at run time by decryptString.
 * collectNetworkInterfaces fills the shared infoCache, which keeps its entries until
 * clearInfoCache empties it. Most failures are swallowed and become false, 0, "", null or the
 * unchanged cache.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.alipay.android.device.SystemInfo;
import com.alipay.android.invoke.cache.HandlerRegistry;
import com.alipay.android.shell.common.HelperJNI;
import com.alipay.android.util.FileUtils2;
import com.alipay.android.util.PermissionUtils;
import com.alipay.android.util.SystemSettingsBridge;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.InMemoryDexClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EnvDetector {

    /**
     * A plain HashMap shared across calls, written only by collectNetworkInterfaces and cleared by
     * clearInfoCache. Callers get this same map object, so entries added later show up in maps
     * returned earlier.
     */
    private static final Map infoCache = new HashMap();

    public static boolean isInjectedClassLoaded() {
        try {
            Class.forName(decryptString("", 101));
            return true;
        } catch (Throwable t) {
        }
        // InMemoryDexClassLoader exists only from API 26, so the scan of in-memory loaders runs
        // only on those devices.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                // The helper returns null if its lookup fails; size() then throws into the outer
                // catch, and the method returns false.
                ArrayList<InMemoryDexClassLoader> classess = findClassesFromLoader(InMemoryDexClassLoader.class, true);
                for (int i = 0; i < classess.size(); i++) {
                    InMemoryDexClassLoader classLoader = classess.get(i);
                    try {
                        // Passing false loads the class without running its static initializer. A
                        // hit in any one loader is enough to return true.
                        Class.forName(decryptString("", 89), false, classLoader);
                        return true;
                    } catch (Throwable ignored) {
                    }
                }
            } catch (Throwable t) {
            }
        }
        return false;
    }

    /**
     * Returns 1 when the first dex path element of the system class loader, or else of its parent,
     * contains the target string. It returns 0 otherwise, including when a loader is null or is
     * not a BaseDexClassLoader.
     */
    public static int detectPatchedClassLoader() {
        String target = decryptString("", 54);

        ClassLoader systemLoader = ClassLoader.getSystemClassLoader();
        // Check current classloader
        int level1 = matchesLoaderPath(systemLoader, target);
        if (level1 == 1) return 1;

        // Check parent classloader
        int level2 = matchesLoaderPath(systemLoader.getParent(), target);
        if (level2 == 1) return 1;

        return 0;
    }

    public static String getFileNamesJoined() {
        StringBuilder sb = new StringBuilder();
        File file = new File(decryptString("", 57));
        String suffix = decryptString("", 38);
        String[] fileNames = file.list();
        // file.list() gives null when the path cannot be listed as a directory; the empty
        // builder's text is then returned.
        if (fileNames == null) {
            return sb.toString();
        }
        for (String fileName : fileNames) {
            if (fileName != null && fileName.endsWith(suffix)) {
                // The separator goes only between entries, never before the first one.
                if (sb.length() > 0)
                    sb.append(decryptString("", 0));
                // A fixed four trailing characters are dropped whatever the suffix length is; for
                // example, a 10-character name keeps its first 6.
                sb.append(fileName.substring(0, fileName.length() - 4));
            }
        }
        // the joined names are built, but the native value is what gets returned
        return (String) HelperJNI.o0o0Oo0(74, new Object[]{});
    }

    /**
     * Reads BaseDexClassLoader's path-list field and that object's element-array field through
     * reflection. It then invokes a no-argument method on element 0 and tests the returned string
     * for target. Only element 0 is examined. An empty array, a null path or any reflection
     * failure yields 0.
     */
    private static int matchesLoaderPath(ClassLoader loaderHead, String target) {
        if (loaderHead == null) {
            return 0;
        }
        // Unsupported case
        if (!(loaderHead instanceof BaseDexClassLoader)) {
            return 0;
        }
        try {
            Class PathListClz = Class.forName(decryptString("", 11));
            Class ElementClz = Class.forName(decryptString("", 42));
            Method getFile = ElementClz.getMethod(decryptString("", 78));
            Field
                    elementsField = PathListClz.getDeclaredField(decryptString("", 8)),
                    pathListField = BaseDexClassLoader.class.getDeclaredField(decryptString("", 10));
            elementsField.setAccessible(true);
            pathListField.setAccessible(true);
            Object pathList = pathListField.get(loaderHead),
                    pathElementsArr = elementsField.get(pathList);
            if (Array.getLength(pathElementsArr) > 0) {
                Object pathElement = Array.get(pathElementsArr, 0);
                String path = (String) getFile.invoke(pathElement);
                if (path != null && path.contains(target)) {
                    return 1;
                }
            }
        } catch (Throwable t) {
        }
        return 0;
    }

    /**
     * Fetches the app's PackageInfo through SystemSettingsBridge. On API 28 and later it queries
     * again with GET_SIGNING_CERTIFICATES and reads the APK content signers. On success the
     * returned string is what HelperJNI gives for code 73, called with no arguments. Any throwable
     * returns "", including the one raised when the bridge returns null and .signatures is read.
     */
    public static String getSigningDigest(Context context) {
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = (PackageInfo) SystemSettingsBridge.invokeTertiary(
                    SystemSettingsBridge.ipcKeys[1],
                    new PackageInfoByNameHandler(context, packageName));
            Signature[] signatureArray = packageInfo.signatures;
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo si = packageInfo.signingInfo;
                if (si != null) {
                    signatureArray = si.getApkContentsSigners();
                    if (signatureArray != null) {
                        // When code 73 yields a non-empty string, code 72 is also invoked and its
                        // result is ignored.
                        String digest = (String) HelperJNI.o0o0Oo0(73, new Object[]{});
                        if (!TextUtils.isEmpty(digest)) {
                            HelperJNI.o0o0Oo0(72, new Object[]{});
                        }
                    }
                }
            }
            return (String) HelperJNI.o0o0Oo0(73, new Object[]{});
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Ignores all three arguments and returns an empty string.
     */
    public static String getNetworkIdentity(Context context, ConnectivityManager cm, WifiManager wm) {
        return "";
    }

    /**
     * Reads two input characters per byte, each character's position in a fixed alphabet string
     * giving one 4-bit nibble. It then undoes the XOR chain and decodes the bytes with a named
     * charset. Any exception is printed and an empty string is returned.
     */
    private static String decryptString(String encrypted, int key) {
        try {
            byte[] ciphertext = new byte[encrypted.length() / 2];
            char[] encryptedCharArr = encrypted.toCharArray();
            for (int i = 0; i < ciphertext.length; ++i) {
                int pos = i * 2;
                ciphertext[i] = (byte) (("".indexOf(encryptedCharArr[pos]) << 4) | "".indexOf(encryptedCharArr[pos + 1]));
            }
            // undo the XOR chain, each byte depends on the previously decoded one
            byte k = (byte) (73 ^ key);
            byte prev = (byte) (ciphertext[0] ^ 103);
            ciphertext[0] = prev;
            for (int i = 1; i < ciphertext.length; ++i) {
                prev = (byte) (prev ^ ciphertext[i] ^ k);
                ciphertext[i] = prev;
            }
            byte[] plaintext = ciphertext;
            return new String(plaintext, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Collects the objects reported for the given class into one list; null if the lookup fails
    public static synchronized ArrayList findClassesFromLoader(Class loader, boolean searchParents) {
        // Resolves a class and its static method taking (Class[], boolean) by name, and invokes it
        // with just the requested class. Each row of the Object[][] it returns is appended in
        // order. If the lookup or invocation fails, or the call returns null, the result is null.
        // A failure while flattening keeps the rows appended so far. Because the method is static
        // synchronized, calls are serialized on the class.
        int q = 0;
        ArrayList result = null;
        Object[][] cs;
        try {
            Class clz = Class.forName(decryptString("", 13));
            Method m = clz.getDeclaredMethod(decryptString("", 77), Class[].class, boolean.class);
            cs = (Object[][]) m.invoke(null, new Class[]{ loader }, searchParents);
            if (cs == null) {
                return result;
            }
            result = new ArrayList();
        } catch (Throwable check) {
            return result;
        }
        try {
            for (; q < cs.length; q++) {
                result.addAll(Arrays.asList(cs[q]));
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static Map collectNetworkInterfaces(Context c, String clsLoader) {
        // The cache is returned unchanged unless clsLoader equals one fixed string, the cache has
        // no entry keyed by clsLoader, and the app holds a named permission.
        if (!decryptString("", 124).equals(clsLoader)) {
            return infoCache;
        }
        if (infoCache.containsKey(clsLoader)) return infoCache;
        if (!PermissionUtils.hasPermission(c, decryptString("", 32)))
        return infoCache;
        List ifaces = new ArrayList();
        try {
            List<NetworkInterface> list = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface networkInterface : list) {
                ifaces.add(networkInterface.getName());
            }
            // List.toString gives "[wlan0, lo]", and the substring strips the brackets to "wlan0,
            // lo". An empty list gives "[]", which becomes "".
            String ifaceStr = ifaces.toString();
            infoCache.put(
                    decryptString("", 76)
                    ,ifaceStr.substring(1, ifaceStr.length() - 1));
        } catch (SocketException ignored) {
        }
        return infoCache;
    }

    public static void clearInfoCache() {
        infoCache.clear();
    }

    /**
     * Throws and catches its own Exception only to capture the current call stack, then ORs bits
     * for every frame. Bits 1, 2 and 10 are set for specific class/method pairs, and bit 9 once a
     * given class has appeared twice. For example, matching only the first two pairs gives 2 | 4 =
     * 6. Each decryptString call runs again for every frame.
     */
    public static int scanStackFlags() {
        try {
            // trigger stack trace generation
            throw new Exception(decryptString("", 107));
        } catch (Exception e) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            int statusBitmap = 0;
            int matchCount = 0;
            for (StackTraceElement ste : stackTrace) {
                if (decryptString("", 107).equals(ste.getClassName()) &&
                        decryptString("", 66).equals(ste.getMethodName())) {
                    statusBitmap |= 0x1 << 1;
                }
                if (decryptString("", 19).equals(ste.getClassName()) &&
                        decryptString("", 26).equals(ste.getMethodName())) {
                    statusBitmap |= 0x1 << 2;
                }
                if (decryptString("", 82).equals(ste.getClassName())
                        && ++matchCount == 2) {
                    statusBitmap |= 0x1 << 9;
                }
                if (decryptString("", 63).equals(ste.getClassName())
                        && decryptString("", 111).equals(ste.getMethodName())) {
                    statusBitmap |= 0x1 << 10;
                }
            }
            return statusBitmap;
        }
    }

    /**
     * Asks a SystemInfo handler from HandlerRegistry for two named packages. Bit 0 is set when the
     * first lookup returns a PackageInfo with the expected packageName, and bit 8 when the second
     * one does. A match on only the second gives 0x100 = 256. A missing handler or a null result
     * leaves its bit clear, and a throwable returns the bits set so far.
     */
    public static int checkInstalledPackages(Context context) {
        decryptString("", 41);
        decryptString("", 36);
        PackageManager pm = context.getPackageManager();
        int iBitmap = 0x0;
        try {
            SystemInfo pi2 = (SystemInfo) HandlerRegistry.get(decryptString("", 4));
            if (pi2 != null) {
                PackageInfo mgr = pi2.getPackageInfo(pm, decryptString("", 104));
                if (mgr != null && decryptString("", 78).equals(mgr.packageName)) {
                    iBitmap = 0x1;
                }
                PackageInfo ms = pi2.getPackageInfo(pm, decryptString("", 48));
                if (ms != null && decryptString("", 5).equals(ms.packageName)) {
                    iBitmap |= 0x1 << 8;
                }
            }
        } catch (Throwable t) {

        }
        return iBitmap;
    }

    /**
     * Maps a null result from HelperJNI code 31 to 0. A non-Integer result would throw
     * ClassCastException to the caller.
     */
    public static int getHelperFlag() {
        int flag;
        Integer integer = (Integer) HelperJNI.o0o0Oo0(31,new Object[]{});
        if (integer == null) {
            flag = 0;
        } else {
            flag = integer.intValue();
        }
        return flag;
    }

    /**
     * Splits the HelperJNI code 22 string with String.split, which treats the separator as a
     * regex. One part is returned alone. With two or more parts, the first is returned, or first +
     * joiner + second when they differ: "a","b" give a + joiner + b, and "a","a" give "a". Parts
     * after the second are ignored. A null string or other exception yields "".
     */
    public static String getSplitPair(){
        String endPair = "";

        try{
            String startEnd = (String) HelperJNI.o0o0Oo0(22,null);
            String[] arr = startEnd.split(decryptString("", 10));
            if(arr.length == 1){
                endPair = arr[0];
            }
            else if(arr.length >= 2){
                endPair = arr[0];
                if(!arr[0].equals(arr[1])) {
                    endPair = arr[0]+decryptString("", 46)+arr[1];
                }
            }
        }
        catch (Exception ex){
            endPair = "";
        }

        return endPair;
    }

    /**
     * Reads process status lines and keeps the last path component of each non-empty line ending
     * in either of two suffixes, deduplicated by the HashSet. It then sets bit 3 on a
     * case-insensitive match of either of two strings, and bits 11 and 5 on case-sensitive
     * matches. Any exception returns the bits set so far.
     */
    public static int scanFileFlags() {
        int statusBitmap = 0;
        try {
            Set<String> files = new HashSet<String>();
            Iterator<String> it = FileUtils2.readProcessStatus().iterator();
            if(it == null) return 0;
            decryptString("", 26);
            decryptString("", 95);
            decryptString("", 106);
            decryptString("", 106);
            decryptString("", 46);
            decryptString("", 6);
            decryptString("", 44);
            while (it.hasNext()) {
                String entries = it.next();
                if (TextUtils.isEmpty(entries)) {
                    continue;
                }
                if (entries.endsWith(decryptString("", 85)) || entries.endsWith(decryptString("", 41))) {
                    // lastIndexOf gives -1 when the separator is absent, so +1 yields 0 and the
                    // whole line is kept.
                    int pkgpos = entries.lastIndexOf(decryptString("", 97)) + 1;
                    files.add(entries.substring(pkgpos));
                }
            }
            // HashSet order is unspecified, but OR-ing bits makes the result independent of order.
            for (String line : files) {
                String lowerLine = line.toLowerCase();
                if (lowerLine.contains(decryptString("", 17)) || lowerLine.contains(decryptString("", 62))) {
                    statusBitmap |= 0x1 << 3;
                }
                if (line.contains(decryptString("", 79))) {
                    statusBitmap |= 0x1 << 11;
                }
                if (line.contains(decryptString("", 34))) {
                    statusBitmap |= 0x1 << 5;
                }
            }
        } catch (Exception ignored) {
        }
        return statusBitmap;
    }


    /**
     * Queries the app's own PackageInfo through SystemSettingsBridge and returns packageName +
     * separator + versionName; a null versionName is rendered as "null". Any Exception, including
     * a null PackageInfo from the bridge, returns null.
     */
    public static String getPackageVersion(Context context) {
        try {
            String strPackageName = context.getPackageName();
            PackageInfo ipci = (PackageInfo) SystemSettingsBridge.invokeTertiary(
                    SystemSettingsBridge.ipcKeys[0],
                    new PackageInfoHandler2(context, strPackageName));
            String versionName = ipci.versionName;
            return strPackageName + decryptString("", 98)
                    + versionName;
        } catch (Exception ignored) {
        }
        return null;
    }
}
