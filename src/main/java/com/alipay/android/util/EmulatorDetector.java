/*
 * Reports whether the device looks like an emulator by comparing Build.PRODUCT and Build.DEVICE
 * with two decoded names.
 */
package com.alipay.android.util;

import android.os.Build;

public class EmulatorDetector {
    private static final String TAG = decodeString("", 44);

    // Decodes a hex-encoded, XOR-chained string constant.
    private static String decodeString(String s, int j) {
        int i;
        int len;
        byte bytes2[];
        String s1;
        try {
            len = s.length() / 2;
            char ac[] = s.toCharArray();
            bytes2 = new byte[len];
            for (i = 0; i < len; i++) {
                bytes2[i] = (byte) (("".indexOf(ac[i * 2]) << 4) | "".indexOf(ac[i * 2 + 1]));
            }

            // Each class here uses its own pair of masks, so a string encoded for one class does
            // not decode correctly in another.
            byte byte1 = (byte) 0x1b;
            byte1 = (byte) (byte) (j ^ byte1);
            bytes2[0] = (byte) (bytes2[0] ^ 0xc);
            for (i = 1; i < len; i++) {
                bytes2[i] = (byte) (bytes2[i] ^ byte1 ^ bytes2[i - 1]);
            }

            s1 = new String(bytes2, "");
            return s1;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    public static boolean isEmulator() {
        String product = Build.PRODUCT;
        String device = Build.DEVICE;
        // Only exact, case-sensitive matches count. Calling equals on the decoded constant means a
        // null Build field gives false rather than an exception.
        boolean ret = decodeString("", 24).equals(product) ||
                decodeString("", 22).equals(device);
        return ret;
    }
}
