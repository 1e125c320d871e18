/*
 * Exposes DeviceInfoCollector.getDeviceState() as Work through one instance made when the class
 * loads.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

/**
 Shared provider of {@link DeviceInfoCollector#getDeviceState()}.
 */
final class SingletonProviderA implements Work {

    private static SingletonProviderA provider;

    static {
        provider = new SingletonProviderA();
    }

    /**
     * Public, so more instances can exist; they act alike, as no state is kept.
     */
    public SingletonProviderA() {

    }

    public static SingletonProviderA getInstance() {
        return provider;
    }

    @Override
    public Object doWork() throws Throwable {
        return DeviceInfoCollector.getDeviceState();
    }

}
