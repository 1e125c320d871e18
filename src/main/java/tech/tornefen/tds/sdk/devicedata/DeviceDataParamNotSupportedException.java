/*
 * Unchecked exception carrying only a message, so it needs no throws clause.
 */
package tech.tornefen.tds.sdk.devicedata;

public class DeviceDataParamNotSupportedException extends RuntimeException {
    public DeviceDataParamNotSupportedException(String message) {
        super(message);
    }
}
