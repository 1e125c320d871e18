/*
 * Decides at run time whether this process holds a permission whose name comes from decode.
 * isPermissionAllowed first asks isDangerousPermission whether a looked-up permission belongs to a
 * given package and has a dangerous base protection level. Only in that case does it ask
 * hasPermission for the grant; otherwise it answers true. Each name passes through decode with its
 * own seed, and decode yields an empty string on any failure.
 */
package com.alipay.android.packagelists.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Process;

public class PermissionChecker {
    /**
     * Computed once when the class loads, using seed 81.
     */
    public static final String encodedValue = decode("", 81);

    // Decodes a hex string, then undoes a rolling XOR keyed by the seed.
    private static String decode(String encoded, int seed) {
        try {
            String string = "";
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();

            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (((string.indexOf(chars[(i * 2)]) << 4) | (string
                        .indexOf(chars[((i * 2) + 1)]))));
            }

            byte last = (byte) (bytes[0] ^ 0x0A);
            bytes[0] = last;

            for (int i = 1; i < length; i++) {
                // Each byte is XORed with the previous decoded byte and with seed ^ 0x5E. For
                // example, with seed 81 (0x0F after the XOR) and raw bytes 0x0B, 0x00, the first
                // becomes 0x01 and the second becomes 0x00 ^ 0x01 ^ 0x0F = 0x0E.
                last = (byte) (bytes[i] ^ last ^ (byte) (seed ^ 0x5E));
                bytes[i] = last;
            }

            String result = new String(bytes, string);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers get an empty string instead of an exception when decoding fails.
        return "";
    }

    public static boolean isPermissionAllowed(Context context) {
        if (isDangerousPermission(context)) {
            return hasPermission(context, decode("", 52));
        }
        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isDangerousPermission(Context context) {
        try {
            PermissionInfo permissionInfo = context.getPackageManager()
                    .getPermissionInfo(decode("", 111), 0);
            if (permissionInfo != null) {
                if (decode("", 29).equals(permissionInfo.packageName) &&
                        (permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
                    return true;
                }

            }
        } catch (Exception localException) {

        }

        // An exception from the lookup, such as a name the package manager does not know, also
        // ends here with false.
        return false;
    }
}
