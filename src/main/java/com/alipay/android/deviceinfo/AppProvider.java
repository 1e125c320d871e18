/*
 * Wraps a Context as a Work task whose doWork defers to DeviceInfoCollector.getAppInfoFor, so app
 * information is gathered only when the task is run.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

final class AppProvider implements com.alipay.android.sensor.supplier.Work {
    private final Context context;

    private AppProvider(Context context) {
        this.context = context;
    }

    public static AppProvider create(Context context) {
        return new AppProvider(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getAppInfoFor(context);
    }
}
