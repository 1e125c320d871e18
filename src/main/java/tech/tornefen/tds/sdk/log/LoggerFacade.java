/*
 * Lets callers plug their own log sink into Logger.
 */
package tech.tornefen.tds.sdk.log;

public interface LoggerFacade {
    void log(final LogLevel level, final String message, final Throwable tr);
}
