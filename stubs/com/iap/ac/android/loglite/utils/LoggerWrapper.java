// Stand-in for the Alipay+ AC loglite SDK: logging through android.util.Log.
package com.iap.ac.android.loglite.utils;

import android.util.Log;

public final class LoggerWrapper {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
