package com.alipay.android.deviceinfo;

import com.alipay.android.network.deviceinfo.supplier.ValueProvider;

final class ServiceInfoProvider implements ValueProvider {
    public static ServiceInfoProvider create() {
        return new ServiceInfoProvider();
    }

    @Override
    public Object provide() throws Throwable {
        return DeviceInfoCollector.lock();
    }

    private ServiceInfoProvider() {
    }
}
