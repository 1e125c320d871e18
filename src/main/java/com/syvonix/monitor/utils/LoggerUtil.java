package com.syvonix.monitor.utils;

import com.syvonix.monitor.BuildConfig;

/**
 * log never reads its argument, so passing null content is fine.
 */
public class LoggerUtil {

    // Output is disabled here: the content is ignored.
    public static void log(String content) {
        int versionCode = BuildConfig.versionCode;
    }
}
