/*
 * Holds a Context and, run as a Work task, returns DeviceInfoCollector.getDeviceObject2 for that
 * context without changing it.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

final class StorageInfoSupplier implements Work {
    private Context context;

    private StorageInfoSupplier(Context context) {
        this.context = context;
    }

    public static StorageInfoSupplier of(Context context) {
        return new StorageInfoSupplier(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getDeviceObject2(context);
    }
}
