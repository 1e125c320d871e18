/*
 * Holds nine public constants decoded once at class load, and wraps checkPermission for the
 * current process id and user id. The helpers test a single permission, any of several or all of
 * several. Other helpers compare the running SDK level against a threshold.
 */
package com.alipay.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtils {


    public final static  String    encodedConstant1                = decodeString("", 55);

    public final static  String    encodedConstant2                = decodeString("", 43);

    public final static  String    encodedConstant3                = decodeString("", 30);

    public final static  String    encodedConstant4                = decodeString("", 37);

    public final static  String    encodedConstant5                = decodeString("", 11);

    public final static  String    encodedConstant6                = decodeString("", 102);

    public final static  String    encodedConstant7                = decodeString("", 84);

    public final static  String    encodedConstant8                = decodeString("", 10);

    public final static  String    encodedConstant9                = decodeString("", 111);

    /**
     * Same two-hex-characters-per-byte and chained-XOR scheme as the other decoders; only the two
     * constants differ. Errors are printed, and the initial result is returned.
     */
    private static String decodeString(String encodedString, int modu) {
        String result = "";
        try {
            int len = encodedString.length() / 2;
            char[] strs = encodedString.toCharArray();
            byte[] bytes = new byte[len];
            for(int i = 0; i < bytes.length; i++) {
                int high = "".indexOf(strs[2*i])<< 4;
                int low = "".indexOf(strs[2*i + 1]);
                bytes[i] = (byte) (high | low);
            }
            ;
            byte comp = (byte)(modu ^ 0x2a
            );
            byte last = (byte)(bytes[0] ^ 0x23
            );
            bytes[0] = last;
            for(int i = 1;i < bytes.length; i++){
                byte tmp =(byte) (last ^ comp);
                last = (byte) (bytes[i] ^ tmp);
                bytes[i] = last;
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isSdkBelow(int sdkInt) {
        return Build.VERSION.SDK_INT < sdkInt;
    }

    /**
     * Checks one fixed permission whose name comes from a decoded string.
     */
    public static boolean hasDefaultPermission(Context context) {
        return hasPermission(context, decodeString("", 56));
    }

    /**
     * Uses this process's own pid and uid, so the answer reflects what the app itself was granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty array gives false. Otherwise the result is true if at least one permission is
     * granted; every entry is still checked, without stopping early.
     */
    public static boolean hasAnyPermission(Context context, String... permissions) {
        if (permissions.length == 0) {
            return false;
        }
        boolean hasP = false;
        String[] pers = permissions;
        int pz = pers.length;
        for(int i = 0; i < pz; i++) {
            String p = pers[i];
            if (context.checkPermission(p, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED)
                hasP = true;
        }
        return hasP;
    }

    public static boolean isSdkAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    /**
     * An empty array gives false. The method returns false at the first denied permission, so
     * reaching the final comparison means every permission was granted, and it always yields true
     * there.
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        if (permissions.length == 0) {
            return false;
        }
        int hasP = 0;
        String[] pers = permissions;
        int pz = pers.length;
        for(int i = 0; i < pz; i++) {
            String p = pers[i];
            if (context.checkPermission(p, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                hasP++;
            } else {
                return false;
            }
        }
        return hasP == pz ? true : false;
    }

}
