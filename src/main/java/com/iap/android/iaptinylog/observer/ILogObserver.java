package com.iap.android.iaptinylog.observer;

import com.iap.android.iaptinylog.IAPTinyLogger;
import com.iap.android.iaptinylog.data.IAPTinyLog;

/**
 * Receives every log of an enabled type from IAPTinyLogger.
 */
public interface ILogObserver {
    void onLog(IAPTinyLogger logger, IAPTinyLog log);
}
