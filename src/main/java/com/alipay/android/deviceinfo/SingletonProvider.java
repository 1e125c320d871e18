/*
 * A Work whose doWork returns DeviceInfoCollector.getAppInfo(), shared through a single eagerly
 * created instance from getInstance.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class SingletonProvider implements Work {
    private static SingletonProvider instance = new SingletonProvider();

    public SingletonProvider() {
    }

    public static SingletonProvider getInstance() {
        return instance;
    }

    @Override
    public Object doWork() throws Throwable {
        return DeviceInfoCollector.getAppInfo();
    }
}
