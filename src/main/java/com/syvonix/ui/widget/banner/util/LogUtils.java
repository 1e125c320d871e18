/*
 * Logging entry point; log accepts a message and does nothing with it.
 */
package com.syvonix.ui.widget.banner.util;

public class LogUtils {
    public static void log(String message) {
    }
}
