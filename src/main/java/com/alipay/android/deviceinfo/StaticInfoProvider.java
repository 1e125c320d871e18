/*
 * Provider returning DeviceInfoCollector.getWifiInfo(); getInstance shares one eagerly built
 * instance, which has no instance fields, while the public constructor still allows others.
 */
package com.alipay.android.deviceinfo;

final class StaticInfoProvider implements PhoneInfoCollector.Provider {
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
