package com.alipay.mobrisk.util;

import android.util.Log;

/**
 * Log output of the risk bridge.
 */
public class LogUtil {
    private static final String TAG = "mobrisk";

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }
}
