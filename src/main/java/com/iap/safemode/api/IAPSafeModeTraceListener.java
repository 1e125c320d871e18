package com.iap.safemode.api;

/**
 * Told the reason once a launch that ran the recover handlers ends normally.
 */
public interface IAPSafeModeTraceListener {
    void onlog(String reason);
}
