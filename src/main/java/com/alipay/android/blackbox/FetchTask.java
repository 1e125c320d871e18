/*
 * Runnable that marks the manager as fetching and registers the callback. It then either starts a
 * token fetch or answers the registered callbacks at once with a fallback string.
 */
package com.alipay.android.blackbox;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.android.util.DeviceTokenHelper;
import com.alipay.android.shell.inter.FMCallback;

/**
 * Registers the callback and delivers a token to it, starting a fresh fetch when the
 * manager is ready and token fetching is enabled.
 */
class FetchTask implements Runnable {

    final DeviceTokenManager manager;
    final FMCallback callback;
    final Context context;

    public FetchTask(DeviceTokenManager manager, FMCallback callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        DeviceTokenManager.setFetching(manager, true);
        // The callback is added before any branch runs, so it is already registered when
        // notifyCallbacks or the fetch is reached.
        DeviceTokenManager.addCallback(callback);
        // A failed static init or a manager that is not ready sends a device report instead of a
        // token; a null context takes the same path.
        if (!DeviceTokenManager.staticInitOk || !DeviceTokenManager.isReady(manager)) {
            String deviceReport = DeviceTokenHelper.buildDeviceReport(context);
            manager.notifyCallbacks(deviceReport);
        } else if (context == null) {
            String deviceReport = DeviceTokenHelper.buildDeviceReport(context);
            manager.notifyCallbacks(deviceReport);
        } else {
            // Without tokenEnabled, the stored token is sent, falling back to a fresh device
            // report when it is null or empty.
            if (DeviceTokenManager.tokenEnabled) {
                DeviceTokenManager.startFetchWithCallback(manager, context, callback);
            } else {
                String deviceReport = DeviceTokenHelper.loadStoredToken(context);
                if (TextUtils.isEmpty(deviceReport)) {
                    deviceReport = DeviceTokenHelper.buildDeviceReport(context);
                }
                manager.notifyCallbacks(deviceReport);
            }
        }
    }
}
