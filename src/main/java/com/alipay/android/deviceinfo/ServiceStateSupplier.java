package com.alipay.android.deviceinfo;

import android.content.Context;

final class ServiceStateSupplier implements Works.Work {
    private final Context context;

    private ServiceStateSupplier(Context context) {
        this.context = context;
    }

    public static ServiceStateSupplier of(Context context) {
        return new ServiceStateSupplier(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getServiceState(context);
    }
}
