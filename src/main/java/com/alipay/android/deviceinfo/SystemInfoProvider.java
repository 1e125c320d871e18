package com.alipay.android.deviceinfo;

import com.alipay.android.network.deviceinfo.supplier.ValueProvider;

final class SystemInfoProvider implements ValueProvider {
    private static SystemInfoProvider instance = new SystemInfoProvider();

    public static SystemInfoProvider getDefault() {
        return getInstance();
    }

    public static SystemInfoProvider getInstance() {
        return instance;
    }

    @Override
    public Object provide() {
        return DeviceInfoCollector.getNetworkInfo();
    }

    public SystemInfoProvider() {
    }
}
