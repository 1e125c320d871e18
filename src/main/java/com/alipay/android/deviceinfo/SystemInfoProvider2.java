/*
 * Captures a Context for later use by a Work runner, which receives
 * DeviceInfoCollector.getSystemInfoFor of that Context when doWork runs. create is the only way to
 * build one.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

final class SystemInfoProvider2 implements com.alipay.android.sensor.supplier.Work {
    private final Context context;

    private SystemInfoProvider2(Context context) {
        this.context = context;
    }

    public static SystemInfoProvider2 create(Context context) {
        return new SystemInfoProvider2(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getSystemInfoFor(context);
    }
}
