/*
 * Static helpers: one compares the device's SDK level with a given level, one checks a permission
 * for this process, and one checks a single fixed permission whose name is decoded by decrypt on
 * each call.
 */
package com.alipay.android.readphone.device;

import android.content.Context;
import android.os.Build;

public class PermissionChecker {
    public static final String labelA = decrypt("",109);
    public static final String labelB = decrypt("",42);

    // Decodes pairs of characters into bytes, then undoes a chained XOR.
    private static String decrypt(String str,int key) {
        // Each character pair becomes one byte: the first character's index in a lookup string,
        // shifted left four bits and ORed with the second's index. The first byte is XORed with
        // 22, and each later byte with the previous decoded byte and with mask. Any exception
        // prints its trace and returns an empty string.
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++)
                b[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1])));

            byte mask = (byte) (key ^ 19);
            byte prev = (byte) (b[0] ^ 22);
            b[0] = prev;
            for (int j = 1; j < len; j++) {
                prev = (byte) (prev ^ b[j] ^ mask);
                b[j] = prev;
            }
            return new String(b,"");
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isSdkAtLeast(int i) {
        return Build.VERSION.SDK_INT >= i;
    }

    public static boolean checkPermission(Context context, String str) {
        // Uses this process's own pid and uid, and treats a result of 0
        // (PackageManager.PERMISSION_GRANTED) as granted.
        return context.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid()) == 0;
    }

    public static boolean hasDefaultPermission(Context context) {
        return checkPermission(context, decrypt("",89));
    }
}
