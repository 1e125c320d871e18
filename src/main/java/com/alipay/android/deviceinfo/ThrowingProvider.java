/*
 * A shared, stateless Work task whose doWork returns DeviceInfoCollector.getFallbackData and lets
 * any Throwable from it propagate to the caller.
 */
package com.alipay.android.deviceinfo;

final class ThrowingProvider implements com.alipay.android.sensor.supplier.Work {
    private static ThrowingProvider instance = new ThrowingProvider();

    public ThrowingProvider() {
    }

    public static ThrowingProvider getInstance() {
        return instance;
    }

    @Override
    public Object doWork() throws Throwable {
        return DeviceInfoCollector.getFallbackData();
    }
}
