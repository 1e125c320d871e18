/*
 * Decodes a fixed set of stored strings when the class loads and checks how many of a listed group
 * of packages the given package manager reports as installed. All constants pass through the
 * private XOR decoder; hasEnoughPackages compares each entry of CHECK_PACKAGES with
 * SystemInfoUtil.getPackageInfo.
 */
package com.alipay.android.util;

import android.content.pm.PackageManager;

public class AppPackageChecker {
    private static final String ACCESS_KEY=decodeString("", 67);
    private static final String SECRET_KEY=decodeString("", 57);
    private static final String SERVER_NAME= decodeString("", 8);

    private static final String PARTNER_NAME=decodeString("",53);

    private static final String ENTERPRISE_URL=decodeString("",26);

    private static final String[] CHECK_PACKAGES = {
            decodeString("", 105),
            decodeString("", 51),
            decodeString("", 118),
            decodeString("", 105),
            decodeString("", 44)
    };

    // Decodes a hex string whose bytes are chained with XOR against a key derived from the given number.
    private static String decodeString(String s, int key){
        try {
            // Each pair of input characters becomes one byte, so an odd trailing character is
            // ignored.
            int i = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[i];
            String str = "";
            int j;
            for (j = 0; j < i; j++) {
                int k = j * 2;
                bytes[j] = (byte)(str.indexOf(chars[k]) << 4 | str.indexOf(chars[k + 1]));
            }
            // The key only feeds the chaining byte: for key 67, b1 is 0x43 ^ 0x58 = 0x1B, and each
            // later byte is XORed with the previous decoded byte and 0x1B.
            byte b1 = (byte)(key ^ 0x58);
            byte b2 = (byte)(bytes[0] ^ 0x53);
            bytes[0] = b2;
            for (j = 1; j < i; j++) {
                b2 = (byte)(b2 ^ bytes[j] ^ b1);
                bytes[j] = b2;
            }
            return new String(bytes, "");
        } catch (Exception exception) {
            // Any failure in decoding or charset lookup is printed and yields an empty string, so
            // callers get "" rather than an exception.
            exception.printStackTrace();
            return "";
        }
    }

    // True when at least three of the listed packages are installed.
    public static boolean hasEnoughPackages(PackageManager packageManager) {
        int installed = 0;

        // The count is per array entry, so an entry listed twice is counted twice.
        for (String pkg : CHECK_PACKAGES) {
            if (SystemInfoUtil.getPackageInfo(packageManager, pkg) != null) {
                installed++;
            }
        }

        // The threshold is fixed at three of the listed entries, whatever the array length.
        return installed >= 3;
    }
}
