/*
 * Builds a fixed table of ten string pairs at construction, each key and value produced by the
 * private decoder from an encoded constant and an integer key. The manager reference is only
 * stored. If two keys decode to the same string, the later put overwrites the earlier value.
 */
package com.alipay.android.blackbox;

import java.util.HashMap;

class DecodedPairMap extends HashMap {

    final DeviceTokenManager manager;

    public DecodedPairMap(DeviceTokenManager manager) {
        this.manager = manager;
        put(decode("", 94), decode("", 47));
        put(decode("", 43), decode("", 11));
        put(decode("", 95), decode("", 41));
        put(decode("", 28), decode("", 43));
        put(decode("", 116), decode("", 19));
        put(decode("", 82), decode("", 20));
        put(decode("", 90), decode("", 22));
        put(decode("", 33), decode("", 59));
        put(decode("", 23), decode("", 62));
        put(decode("", 12), decode("", 35));
    }

    /**
     * Reads each two-character group of str as a high and low nibble through a character-table
     * lookup. It XORs the first byte with 0x4d, then rewrites each later byte as the previous
     * output byte XOR its own value XOR (key ^ 0x5b). Any exception is printed and gives an empty
     * string.
     */
    private static String decode(String str, int key) {
        try {
            int byteLen = str.length() / 2;
            char[] strKey = str.toCharArray();
            byte[] hexKey = new byte[byteLen];

            byte b = 0x5b;
            for (int i = 0; i < (byteLen); ++i) {
                int high = "".indexOf(strKey[i * 2]);
                int low = "".indexOf(strKey[i * 2 + 1]);
                int spot = (high << 4) | low;
                hexKey[i] = (byte) spot;
            }

            key = key ^ b;
            hexKey[0] = (byte) (hexKey[0] ^ 0x4d);
            for (int j = 0; j < byteLen - 1; ++j) {
                byte temp = hexKey[j + 1];
                byte temp2 = (byte) (hexKey[j] ^ temp);
                hexKey[j + 1] = (byte) (temp2 ^ key);
            }
            return new String(hexKey, "");

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
