package com.alipay.android.deviceinfo;

final class SystemPropertySupplier implements Works.Work {
    private SystemPropertySupplier() {
    }

    public static SystemPropertySupplier create() {
        return new SystemPropertySupplier();
    }

    @Override
    public Object doWork() throws Throwable {
        return DeviceInfoCollector.getDisplayInfo();
    }
}
