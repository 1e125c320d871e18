/*
 * A stateless Work task exposed through one eagerly created shared instance, whose doWork simply
 * returns DeviceInfoCollector.getDeviceInfo.
 */
package com.alipay.android.deviceinfo;

final class SingletonValueProvider implements com.alipay.android.sensor.supplier.Work {
    private static SingletonValueProvider instance = new SingletonValueProvider();

    public SingletonValueProvider() {
    }

    public static SingletonValueProvider getInstance() {
        return instance;
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getDeviceInfo();
    }
}
