// Stand-in for the IAP common SDK: logging through android.util.Log.
package com.alipay.iap.android.common.log;

import android.util.Log;

public final class LoggerWrapper {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
