/*
 * Names four logging severities, from ERROR down to DEBUG, that Logger passes to the active
 * facade.
 */
package tech.tornefen.tds.sdk.log;

public enum LogLevel {
    ERROR,
    WARNING,
    INFO,
    DEBUG
}
