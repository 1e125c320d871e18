package com.alipay.android.deviceinfo;

import com.alipay.android.network.deviceinfo.supplier.ValueProvider;

final class InstanceInfoProvider implements ValueProvider {
    private static InstanceInfoProvider instance = new InstanceInfoProvider();

    public InstanceInfoProvider() {
    }

    public static InstanceInfoProvider getInstance() {
        return instance;
    }

    @Override
    public Object provide() {
        return DeviceInfoCollector.getBuildInfo();
    }
}
