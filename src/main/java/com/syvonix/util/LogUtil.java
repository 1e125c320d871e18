/*
 * Wraps XLog so that every message is prefixed with its tag and a colon, and is dropped whenever
 * the shared enabled switch is off. The switch is read on every call, so setLogEnabled takes
 * effect at once for all callers.
 */
package com.syvonix.util;

import com.elvishew.xlog.XLog;

public class LogUtil {

    /**
     * Defaults to true, so logging stays on until setLogEnabled(false) is called.
     */
    public static boolean enabled = true;

    public static void logVerbose(String tag, String msg) {
       if (isLogEnabled()) {
           // Example: tag 'AppUtils' and message 'start' are logged as the single string
           // 'AppUtils:start'.
           XLog.v(tag + ":" + msg);
       }
    }

    public static void logDebug(String tag, String msg) {
       if (isLogEnabled()) {
           XLog.d(tag + ":" + msg);
       }
    }

    public static void logInfoWithThrowable(String tag, String msg, Throwable throwable) {
       if (isLogEnabled()) {
           XLog.i(tag + ":" + msg, throwable);
       }
    }

    public static void logError(String tag, String msg) {
       if (isLogEnabled()) {
           XLog.e(tag + ":" + msg);
       }
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
       if (isLogEnabled()) {
           XLog.e(tag + ":" + msg, throwable);
       }
    }

    public static void logWarning(String tag, String msg) {
       if (isLogEnabled()) {
           XLog.w(tag + ":" + msg);
       }
    }

    public static void logWarningWithThrowable(String tag, String msg, Throwable throwable) {
       if (isLogEnabled()) {
           XLog.w(tag + ":" + msg, throwable);
       }
    }

    public static boolean isLogEnabled() {
        return enabled;
    }

    public static void setLogEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

}
