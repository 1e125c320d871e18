/*
 * Runs safe-mode recovery: recoverAll gets handler class names from FileUtil, creates each through
 * its no-argument constructor and calls recover with the application.
 */
package com.iap.safemode.handler;

import android.app.Application;
import android.util.Log;

import com.iap.safemode.api.IAPSafeHandler;
import com.iap.safemode.utils.FileUtil;

import java.util.List;

public class IAPSafeModeHandlerRegistrator {
    public static final String TAG = "IAPSafeModeHandlerRegistrator";

    public Application application;

    public IAPSafeModeHandlerRegistrator(Application app) {
        this.application=app;
    }

    public synchronized void recoverAll() {
        List<String> list = FileUtil.loadRegistratorClassNames(application);
        // One try wraps the whole loop, so the first class that fails to load, cast or recover
        // stops the rest; the error is only logged.
        try {
            for (int i = 0; i < list.size(); i ++) {
                IAPSafeHandler handler = (IAPSafeHandler)Class.forName(list.get(i)).newInstance();
                handler.recover(application);
            }
        } catch (Throwable throwable) {
            Log.e(TAG, throwable.toString());
        }
    }
}
