package com.alipay.android.deviceinfo;

import com.alipay.android.network.deviceinfo.supplier.ValueProvider;

final class TimedInfoProvider implements ValueProvider {
    private static TimedInfoProvider instance = new TimedInfoProvider();
    private static long timeMillis;

    public static TimedInfoProvider create(long timeMillis) {
        TimedInfoProvider.timeMillis = timeMillis;
        return instance;
    }

    @Override
    public Object provide() {
        return DeviceInfoCollector.elapsedSince(timeMillis);
    }

    public TimedInfoProvider() {
    }
}
