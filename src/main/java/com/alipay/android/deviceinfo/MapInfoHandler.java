/*
 * InvokeHandler that copies its key array into an ArrayList and passes it, together with two
 * strings produced by decodeString, to FileUtils2.searchFileLines, returning the Map that call
 * gives back.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.util.FileUtils2;
import com.alipay.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

class MapInfoHandler implements InvokeHandler {
    final String[] keys;

    public MapInfoHandler(String[] keys) {
        this.keys = keys;
    }

    public Map getMapInfo() {
        ArrayList likeKeys = new ArrayList();
        // Copies the keys in array order; a null keys array makes this throw NullPointerException.
        Collections.addAll(likeKeys, keys);
        return FileUtils2.searchFileLines(decodeString("", 19), likeKeys, decodeString("", 107));
    }

    @Override
    public Object invoke() {
        return getMapInfo();
    }

    // Decodes an obfuscated hex string.
    private static String decodeString(String value, int key) {
        String s;
        // Turns each character pair into one byte, XORs the first byte with a fixed constant, then
        // XORs each later byte with the already decoded byte before it and with this mixed key;
        // any exception yields an empty string.
        key = (byte) (key ^ 0x7c);
        try {
            int ret_len = value.length() / 2;
            char[] buffers = value.toCharArray();
            byte[] buffer = new byte[ret_len];
            for (int i = 0; i < ret_len; i += 1) {
                buffer[i] = (byte) (("".indexOf(buffers[i * 2]) << 4) | "".indexOf(buffers[(i * 2) + 1]));
            }
            buffer[0] = (byte) (buffer[0] ^ 0x30);
            for (int i2 = 1; i2 < ret_len; i2 += 1) {
                buffer[i2] = (byte) ((buffer[i2] ^ buffer[i2 - 1]) ^ key);
            }
            s = new String(buffer, "");
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }
}
