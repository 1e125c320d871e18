package com.alipay.android.deviceinfo;

final class SecureIdSupplier implements Works.Work {
    private SecureIdSupplier() {
    }

    public static SecureIdSupplier create() {
        return new SecureIdSupplier();
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getSecureId();
    }
}
