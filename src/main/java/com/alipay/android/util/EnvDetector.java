/*
 * Runs several environment checks and joins their findings into one JSON array string. detect runs
 * a duplicate-install scan over package paths from a native helper and fetches a native info
 * string. It also runs a reflective probe that reports class names found behind a proxied object,
 * and on API 26 and up a file-descriptor link check in the app data directory. Each non-null,
 * non-empty result becomes one array element. Every class, field, key and path string is produced
 * by decodeString at call time, and the singleton is built in the static initializer before any
 * call.
 */
package com.alipay.android.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.alipay.android.shell.common.HelperJNI;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EnvDetector {
    /**
     * Assigned once in the static block at the end of the class; getInstance only returns it.
     */
    private static final EnvDetector instance;
    /**
     * Set by detect at the start of each call, before any check reads the data directory.
     */
    private Context context;

    private EnvDetector() {
    }

    /**
     * Reads a file at a decoded path and takes the text after the last start marker, up to the
     * last end marker or the end of the text. It strips a decoded pattern and formats the number
     * minus 10000. It returns null on an empty file, a missing start marker, non-digit text or any
     * exception in parsing.
     */
    private static String readVersionCode() {
        String appversionStr = new String(FileUtils2.readBytes(decodeString("", 65)));
        if (appversionStr.length() == 0) {
            return null;
        }
        int start = appversionStr.lastIndexOf(decodeString("", 123));
        int end = appversionStr.lastIndexOf(decodeString("", 71));
        if (start < 0) {
            return null;
        }
        // An end index of 0 or -1, meaning the end marker is absent or sits at position 0, falls
        // back to the full text length.
        if (end <= 0) {
            end = appversionStr.length();
        }
        // Skips four characters counted from the start of the start marker.
        String intVal = appversionStr.substring(start + 4, end);
        try {
            // replaceAll treats the decoded text as a regular expression, not a literal.
            intVal = intVal.replaceAll(decodeString("", 80), "");
            boolean isNumber = isDigits(intVal);
            if (isNumber) {
                // Digit strings beyond int range make Integer.valueOf throw, which the catch below
                // turns into null.
                int i = Integer.valueOf(intVal);
                // Example: parsed text "10123" gives 10123 - 10000 = 123, which is then laid out
                // by the decoded format pattern.
                String publicVersion = String.format(Locale.US, decodeString("", 11), i - '\u2710');
                return publicVersion;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static EnvDetector getInstance() {
        return instance;
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from the seed.
    private static String decodeString(String encodeUnicode, int seed) {
        try {
            byte[] bytes = null;
            int len = encodeUnicode.length() / 2;
            char[] tocharArray = encodeUnicode.toCharArray();
            bytes = new byte[len];

            // Each pair of input characters forms one byte: the first character's index in the
            // alphabet string is the high nibble, and the second's index is the low nibble; an odd
            // trailing character is ignored.
            for(int i = 0; i < len; ++i) {
                int pos = i * 2;
                byte value = (byte)(("".indexOf(tocharArray[pos]) << 4 | "".indexOf(tocharArray[pos + 1])) & 255);
                bytes[i] = value;
            }

            // Example: seed 65 gives key 65 ^ 86 = 23, which is applied at every chained step
            // after the first byte.
            byte key = (byte)(seed ^ 86);
            byte prev = (byte)(bytes[0] ^ 98);
            bytes[0] = prev;

            // Each output byte is XORed with the previously decoded byte, so decoding must run in
            // order from index 1 upward.
            for(int i = 1; i < len; ++i) {
                prev = (byte) ((byte) (prev ^ bytes[i]) ^ key);
                bytes[i] = prev;
            }

            String goal = new String(bytes, "");
            return goal;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any failure, such as a bad hex pair or an unknown charset name, falls through to an
        // empty string.
        return "";
    }

    /**
     * Null and empty strings are rejected; Character.isDigit also accepts non-ASCII digits, which
     * Integer.valueOf parses too.
     */
    private static boolean isDigits(String str) {
        if(str != null && str.length() != 0) {
            for(int i = 0; i < str.length(); ++i) {
                if(!Character.isDigit(str.charAt(i))) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Resolves a class and its no-arg method, reads a static field whose owner is chosen by API
     * level, and invokes the method on that value. It then calls a second method on the result and
     * records unexpected class names and any Proxy handler class. It returns null if the first
     * lookup or the field read fails, and otherwise an object that may be empty.
     */
    private JSONObject collectProxyInfo() {
        Class varifierProxy = null;
        Method methodgetInvocationHandle = null;

        try {
            varifierProxy = Class.forName(decodeString("", 106));
            methodgetInvocationHandle = varifierProxy.getDeclaredMethod(decodeString("", 11), new Class[0]);
        } catch (Throwable e) {
            methodgetInvocationHandle = null;
        }

        if(varifierProxy != null && methodgetInvocationHandle != null) {
            Class atmobiVerifier = null;
            Class mobileservice = null;
            Object variersObj = null;
            if(Build.VERSION.SDK_INT >= 26) {
                try {
                    String t = decodeString("", 68);
                    Class cls = Class.forName(t);
                    Field field = cls.getDeclaredField(decodeString("", 72));
                    field.setAccessible(true);
                    // For a static field the argument to get is ignored, so passing the Class
                    // object works.
                    variersObj = field.get(cls);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    Class cls = Class.forName(decodeString("", 115));
                    Field field = cls.getDeclaredField(decodeString("", 47));
                    field.setAccessible(true);
                    variersObj = field.get(cls);
                } catch (Exception e) {

                }
            }

            if(variersObj == null) {
                return null;
            } else {
                Object verifierObj = null;

                try {
                    // A failed invoke leaves verifierObj null, which skips every later step except
                    // building an empty result.
                    verifierObj = methodgetInvocationHandle.invoke(variersObj, new Object[0]);
                } catch (Exception e) {

                }

                if(verifierObj != null) {
                    atmobiVerifier = verifierObj.getClass();
                }

                Object serviceObj = null;
                if(atmobiVerifier != null) {
                    try {
                        Method proMethod = atmobiVerifier.getDeclaredMethod(decodeString("", 123), new Class[0]);
                        serviceObj = proMethod.invoke(verifierObj, new Object[0]);
                    } catch (Throwable e) {

                    }
                }

                if(serviceObj != null) {
                    mobileservice = serviceObj.getClass();
                }

                Class proxyHandler = null;
                // Only java.lang.reflect.Proxy instances have an invocation handler; other objects
                // skip this lookup.
                if(verifierObj instanceof Proxy) {
                    try {
                        proxyHandler = Proxy.getInvocationHandler(verifierObj).getClass();
                    } catch (Throwable t) {

                    }
                }

                JSONObject jsonObject = new JSONObject();

                try {
                    // A class name equal to its decoded expected name is left out, so only
                    // differing names are reported.
                    if(atmobiVerifier != null && !decodeString("", 126).equals(atmobiVerifier.getName())) {
                        jsonObject.put(decodeString("", 34), atmobiVerifier.getName());
                    }

                    if(mobileservice != null && !decodeString("", 81).equals(mobileservice.getName())) {
                        jsonObject.put(decodeString("", 81), mobileservice.getName());
                    }

                    if(proxyHandler != null) {
                        jsonObject.put(decodeString("", 93), proxyHandler.getName());
                    }
                } catch (Exception e) {

                }

                return jsonObject;
            }
        } else {
            return null;
        }
    }

    // Creates a file in the data directory and resolves its descriptor link to see where it really lives.
    @RequiresApi(26)
    private JSONObject checkFdLink(String dataDir) {
        JSONObject obj = new JSONObject();
        FileOutputStream clsloader = null;
        String filename = "";

        JSONObject result;
        try {
            // The probe file is created inside the given data directory, and the finally block
            // below always removes it.
            filename = dataDir + File.separator + decodeString("", 118);
            clsloader = new FileOutputStream(filename);
            FileDescriptor fileDescriptor = clsloader.getFD();
            Field ivar = fileDescriptor.getClass().getDeclaredField(decodeString("", 3));
            ivar.setAccessible(true);
            // Reads the descriptor's private int field by reflection to get the raw descriptor
            // number.
            Integer fd = (Integer)ivar.get(fileDescriptor);
            // Resolves a symbolic link whose path is formatted from that descriptor number, giving
            // the path the kernel reports for the open file.
            String name = Files.readSymbolicLink(Paths.get(String.format(Locale.US, decodeString("", 85), new Object[]{fd}), new String[0])).toString();
            // If the last path segment differs from the created file's name, both names are
            // reported. A link with no separator makes lastIndexOf return -1, substring throws,
            // and the catch records the message.
            if(!name.substring(name.lastIndexOf(File.separator)).equals(File.separator + decodeString("", 118))) {
                obj.put(decodeString("", 74), decodeString("", 4) + File.separator + decodeString("", 118) + decodeString("", 104) + name.substring(name.lastIndexOf(File.separator)));
                return obj;
            }

            // Swaps the probe file's name for another decoded name inside the resolved path, then
            // tests whether that sibling path is readable.
            name = name.replace(decodeString("", 118), decodeString("", 11));
            File pf = new File(name);
            if(pf.canRead()) {
                obj.put(decodeString("", 91), decodeString("", 48));
                return obj;
            }

            // Null means no finding; detect then adds nothing for this check.
            result = null;
            return result;
        } catch (Exception e) {
            e.printStackTrace();

            try {
                obj.put(decodeString("", 103), e.getMessage());
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

            // The error object is returned only after the finally block has closed the stream and
            // deleted the file.
            result = obj;
        } finally {
            // This cleanup also runs for the early returns above, so the probe file never outlives
            // the call.
            try {
                if(clsloader != null) {
                    clsloader.close();
                }

                if(!TextUtils.isEmpty(filename)) {
                    File x = new File(filename);
                    if(x.exists()) {
                        x.delete();
                    }
                }
            } catch (Exception e) {

            }

        }

        return result;
    }

    private static JSONObject checkDuplicateInstalls() {
        JSONObject result = new JSONObject();
        String appversion = EnvDetector.readVersionCode();
        if(appversion != null && appversion.length() != 0) {
            // The native helper returns all package paths in one string, which is split on a
            // decoded separator.
            String packagePaths = (String)HelperJNI.o0o0Oo0(34, new Object[0]);
            if(TextUtils.isEmpty(packagePaths)) {
                return null;
            } else {
                String[] paths = packagePaths.split(decodeString("", 11));
                if(paths != null && paths.length > 0) {
                    int duplicateCount = 0;

                    for(int path = 0; path < paths.length; ++path) {
                        if(paths[path].contains(appversion)) {
                            int start = paths[path].lastIndexOf(decodeString("", 105));
                            // The hash is the text after the last separator; if the separator is
                            // at index 0 or absent, the whole path is used.
                            String hash = paths[path].substring(start > 0?start + 1:0, paths[path].length());
                            File f = new File(String.format(Locale.US, decodeString("", 42), new Object[]{hash}));
                            if(f.exists()) {
                                try {
                                    result.put(decodeString("", 57), appversion);
                                    // Keys carry the path index so several matches don't overwrite
                                    // each other; the version key is rewritten with the same value
                                    // each time.
                                    result.put(decodeString("", 28) + path, f.getAbsolutePath());
                                    result.put(decodeString("", 85) + path + decodeString("", 16), paths[path]);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                ++duplicateCount;
                            }
                        }
                    }

                    // A single matching install is not a finding; only two or more existing files
                    // return the result.
                    if(duplicateCount > 1) {
                        return result;
                    }
                }

                return null;
            }
        } else {
            return null;
        }
    }

    public String detect(Context mContext) {
        // Keeps the application context rather than the passed one, since this is a long-lived
        // singleton.
        this.context = mContext.getApplicationContext();

        try {
            JSONObject duplicateInstallResult = checkDuplicateInstalls();
            // Fetched by native code; when it is null, the put below leaves proxyInfo without that
            // key.
            String nativeInfo = (String)HelperJNI.o0o0Oo0(25, new Object[0]);
            JSONObject proxyInfo = new JSONObject();
            JSONObject proxyResult = collectProxyInfo();
            JSONObject fdlinkinfo = null;
            if(Build.VERSION.SDK_INT >= 26) {
                // checkFdLink uses java.nio.file, which needs API 26, so older devices skip this
                // check.
                fdlinkinfo = this.checkFdLink(this.context.getApplicationInfo().dataDir);
            }

            proxyInfo.put(decodeString("", 44), nativeInfo);
            // When all four checks return null there is nothing to report, so null comes back
            // before any array is built.
            if(duplicateInstallResult == null && nativeInfo == null && proxyResult == null && fdlinkinfo == null) {
                return null;
            }

            JSONArray jsonArray = new JSONArray();
            if(duplicateInstallResult != null && duplicateInstallResult.length() != 0) {
                jsonArray.put(duplicateInstallResult);
            }

            if(nativeInfo != null && nativeInfo.length() != 0) {
                jsonArray.put(proxyInfo);
            }

            if(proxyResult != null && proxyResult.length() != 0) {
                jsonArray.put(proxyResult);
            }

            if(fdlinkinfo != null && fdlinkinfo.length() != 0) {
                jsonArray.put(fdlinkinfo);
            }

            // The array can still be empty when every result was an empty object; null is returned
            // instead of "[]".
            if(jsonArray.length() == 0) {
                return null;
            } else {
                String str = jsonArray.toString();
                return str;
            }
        } catch (Exception e) {
            // Any exception also yields null, so callers cannot tell a failure from a run with no
            // findings.
            return null;
        }
    }

    static {
        // Eager creation means getInstance never returns null and needs no locking.
        instance = new EnvDetector();
    }
}
