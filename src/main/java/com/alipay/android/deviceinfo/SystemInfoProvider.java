/*
 * Provider returning DeviceInfoCollector.getNetworkInfo(); getDefault and getInstance both return
 * the same eagerly built static instance, though the public constructor still permits separate
 * ones.
 */
package com.alipay.android.deviceinfo;

final class SystemInfoProvider implements PhoneInfoCollector.Provider {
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
