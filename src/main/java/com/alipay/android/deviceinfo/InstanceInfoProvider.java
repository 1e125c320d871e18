/*
 * Provider whose provide returns DeviceInfoCollector.getBuildInfo(); getInstance hands out one
 * eagerly created shared instance, though the public constructor still allows others.
 */
package com.alipay.android.deviceinfo;

final class InstanceInfoProvider implements PhoneInfoCollector.Provider {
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
