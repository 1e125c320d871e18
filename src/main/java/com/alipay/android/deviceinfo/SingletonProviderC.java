/*
 * Exposes DeviceInfoCollector.getSensorData() as Work through one instance made at class load,
 * which getInstance returns.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class SingletonProviderC implements Work {

    private static SingletonProviderC provider;

    static {
        provider = new SingletonProviderC();
    }

    /**
     * Public, so other instances may exist; with no state, they behave alike.
     */
    public SingletonProviderC() {
    }

    public static SingletonProviderC getInstance() {
        return provider;
    }

    @Override
    public Object doWork() throws Throwable {
        return DeviceInfoCollector.getSensorData();
    }
}
