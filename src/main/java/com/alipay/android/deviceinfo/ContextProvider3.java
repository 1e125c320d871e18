/*
 * Holds a Context and, when run as a Work task, returns whatever
 * DeviceInfoCollector.getPackageInfo produces for it, deferring the lookup until doWork is called.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

final class ContextProvider3 implements com.alipay.android.sensor.supplier.Work {
    private Context context;

    private ContextProvider3(Context context) {
        this.context = context;
    }

    public static ContextProvider3 create(Context context) {
        return new ContextProvider3(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getPackageInfo(context);
    }
}
