package com.alipay.android.deviceinfo;

import android.content.Context;

final class PackageInfoSupplier implements Works.Work {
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
