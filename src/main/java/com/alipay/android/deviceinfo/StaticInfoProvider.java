package com.alipay.android.deviceinfo;

import com.alipay.android.network.deviceinfo.supplier.ValueProvider;

final class StaticInfoProvider implements ValueProvider {
    private static StaticInfoProvider instance = new StaticInfoProvider();

    public static StaticInfoProvider getInstance() {
        return instance;
    }

    @Override
    public Object provide() {
        return DeviceInfoCollector.getWifiInfo();
    }

    public StaticInfoProvider() {
    }
}
