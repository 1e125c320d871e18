/*
 * Static logging facade that forwards each call to the shared logger. That logger is a
 * DefaultAndroidLogImpl until init installs another IWalletLog.
 */
package com.syvonix.logger;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

public class WalletLoggerUtil {
    public static IWalletLog logger = new DefaultAndroidLogImpl();
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void debug(String tag, String msg) {
        logger.d(tag, msg) ;
    }

    public static void info(String tag, String msg) {
        logger.i(tag, msg) ;
    }

    public static void error(String tag, String msg) {
        logger.e(tag, msg) ;
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        // The facade takes the throwable last but the interface takes it second, so the order is
        // swapped here.
        logger.errorWithThrowable(tag, throwable, msg);
    }

    public static void init(@Nullable IWalletLog impl, int level) {
        // Runs only while initialized is false. A null impl keeps the current logger but still
        // applies the level.
        if (!initialized.get()) {
            if (impl != null) {
                logger = impl ;
            }
            logger.setLogLevel(level) ;
        }
    }
}
