/*
 * Copies a fixed array of strings into a list and passes it to FileUtils2.searchFileLines,
 * together with two values produced by a local byte-decoding routine. When invoked through
 * InvokeHandler, it returns the map from that call.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.util.FileUtils2;
import com.alipay.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

class ModuleListHandler implements InvokeHandler {

    final String[] values;

    public ModuleListHandler(final String[] values) {
        this.values = values;
    }

    @Override
    public Object invoke() {
        return buildResult();
    }

    public Map buildResult() {
        final ArrayList<String> list = new ArrayList<String>();
        Collections.addAll(list, values);
        return FileUtils2.searchFileLines(decryptString("", 8), list, decryptString("", 112));
    }

    // Decodes a two-characters-per-byte encoded string and undoes a chained XOR keyed by passwd.
    private static String decryptString(String str, int passwd) {
        String s = "";
        try {
            int length = str.length();
            int half = length / 2;
            char[] chars = str.toCharArray();
            byte[] buffer = new byte[half];
            for (int i = 0; i < buffer.length; i++) {
                buffer[i] = (byte) (s.indexOf(chars[2 * i]) << 4 | s.indexOf(chars[i * 2 + 1]));
            }
            // The XOR key for every byte after the first is 1 XOR passwd, so for passwd 8 it is 9.
            byte parity = 1;
            byte s1 = 40;
            parity = (byte) (parity ^ passwd);
            // The first byte is XORed only with 40 and not with the key.
            s1 = (byte) (s1 ^ buffer[0]);
            buffer[0] = s1;
            // Each later byte is XORed with the byte before it, which has already been decoded by
            // this point, and then with the key.
            for (int j = 1; j < buffer.length; j++) {
                s1 = buffer[j];
                s1 = (byte) (s1 ^ buffer[j - 1]);
                buffer[j] = (byte) (s1 ^ parity);
            }
            return new String(buffer, s);
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }
}
