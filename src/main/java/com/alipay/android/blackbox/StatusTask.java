/*
 * Runnable that passes bytes to the manager's response handler. On an Exception it sets the
 * manager status to a decoded constant and records RESPONSE_ERROR with the exception's text. There
 * is no null check, so null bytes reach the handler as they are.
 */
package com.alipay.android.blackbox;

import com.alipay.android.shell.common.EventTracker;

/**
 * Hands a response to the manager and records a failure if that throws.
 */
class StatusTask implements Runnable {
    final DeviceTokenManager manager;
    final byte[] bytes;

    public StatusTask(DeviceTokenManager manager, byte[] bArray) {
        this.manager = manager;
        this.bytes = bArray;
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String decode(String str, int key) {
        // Same pair-to-byte scheme as the other decoders: the first byte is XORed with 0x23, and
        // each later byte is chained with the previous output and key ^ 0x3e. An exception gives
        // an empty string.
        try {
            int byteLen = str.length() / 2;
            char[] strKey = str.toCharArray();
            byte[] hexKey = new byte[byteLen];

            byte b = 0x3e;
            for (int i = 0; i < (byteLen); ++i) {
                int high = "".indexOf(strKey[i * 2]);
                int low = "".indexOf(strKey[i * 2 + 1]);
                int spot = (high << 4) | low;
                hexKey[i] = (byte) spot;
            }

            key = key ^ b;
            hexKey[0] = (byte) (hexKey[0] ^ 0x23);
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

    @Override
    public void run() {
        try {
            // Only Exception is caught; an Error thrown by the handler propagates to the running
            // thread.
            DeviceTokenManager.handleResponse(manager, bytes);
        } catch (Exception e) {
            manager.status = decode("", 47);
            EventTracker.record(EventTracker.Event.RESPONSE_ERROR, e.toString());
        }
    }
}
