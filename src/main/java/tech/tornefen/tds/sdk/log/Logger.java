/*
 * Sends SDK log calls to a LoggerFacade that can be replaced. By default only ERROR messages reach
 * the Android log.
 */
package tech.tornefen.tds.sdk.log;

import android.util.Log;

public final class Logger {

    /**
     * The default writes ERROR entries under one fixed tag and drops the other three levels. The
     * field is volatile so that a facade set on one thread is seen by the others.
     */
    private static volatile LoggerFacade LOGGER = (level, message, tr) -> {
        switch (level) {
            case ERROR:
                Log.e("Tornefen 3ds sdk error", message, tr);
                break;
            case WARNING:
            case INFO:
            case DEBUG:
                break;
        }
    };

    public static LoggerFacade getLoggerFacade() {
        return LOGGER;
    }

    public static void log(final LogLevel level, final String message) {
        log(level, message, null);
    }

    public static void log(final LogLevel level, final String message, final Throwable tr) {
        // The check makes setLoggerFacade(null) a way to turn logging off without failing.
        if (LOGGER != null) {
            LOGGER.log(level, message, tr);
        }
    }

    public static void log(final LogLevel level, final Throwable tr) {
        // The message is null here, so a facade must handle a missing message.
        log(level, null, tr);
    }

    public static void setLoggerFacade(final LoggerFacade loggerFacade) {
        LOGGER = loggerFacade;
    }
}
