/*
 * A stateless Work whose doWork returns DeviceInfoCollector.collectDeviceInfo(). getInstance hands
 * out one static instance, though the public constructor still allows others to be created.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class DeviceInfoWork implements Work {
    private static final DeviceInfoWork INSTANCE = new DeviceInfoWork();

    public DeviceInfoWork() {
    }

    public static DeviceInfoWork getInstance() {
        return INSTANCE;
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.collectDeviceInfo();
    }
}
