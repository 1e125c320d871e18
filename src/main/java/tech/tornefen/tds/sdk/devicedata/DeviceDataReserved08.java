/*
 * Declares an empty final class with no fields or methods.
 */
package tech.tornefen.tds.sdk.devicedata;

public final class DeviceDataReserved08 {
}
