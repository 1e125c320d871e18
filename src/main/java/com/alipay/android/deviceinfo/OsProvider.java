/*
 * A Work task over a Context whose doWork returns DeviceInfoCollector.getNetworkInfoFor for that
 * Context. Construction goes through create, and the lookup waits until the task runs.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

final class OsProvider implements com.alipay.android.sensor.supplier.Work {
    private final Context context;

    private OsProvider(Context context) {
        this.context = context;
    }

    public static OsProvider create(Context context) {
        return new OsProvider(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getNetworkInfoFor(context);
    }
}
