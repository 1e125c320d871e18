package com.alipay.android.deviceinfo;

import android.content.Context;

final class StorageInfoSupplier implements Works.Work {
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
