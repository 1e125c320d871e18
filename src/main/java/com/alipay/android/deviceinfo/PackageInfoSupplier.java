/*
 * Holds a Context and, as a Work task, returns DeviceInfoCollector.getPackageInfo for it; the of
 * factory is the only way to build one.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

final class PackageInfoSupplier implements Work {
    private final Context context;

    private PackageInfoSupplier(Context context) {
        this.context = context;
    }

    public static PackageInfoSupplier of(Context context) {
        return new PackageInfoSupplier(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getPackageInfo(context);
    }
}
