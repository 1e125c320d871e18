package com.alipay.android.deviceinfo;

final class BuildInfoSupplier implements Works.Work {
    private BuildInfoSupplier() {
    }

    public static BuildInfoSupplier create() {
        return new BuildInfoSupplier();
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.sensorManager();
    }
}
