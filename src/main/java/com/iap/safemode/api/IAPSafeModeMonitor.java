/*
 * Entry point that hands the application and trace listener to the shared safe-mode context, which
 * starts launch counting.
 */
package com.iap.safemode.api;

import android.app.Application;

import com.iap.safemode.core.IAPSafeModeContext;

public class IAPSafeModeMonitor {
    public static void init(Application application,
                         IAPSafeModeTraceListener traceListener) {
        IAPSafeModeContext.getInstance().init(application,
                traceListener);
    }
}
