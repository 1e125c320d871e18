/*
 * Exposes DeviceInfoCollector.getSensorState() as Work through one instance made at class load,
 * which getInstance returns.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class SingletonProviderB implements Work {

    private static SingletonProviderB prover;
    static {
        prover = new SingletonProviderB();
    }

    /**
     * Public, so other instances may exist; with no state, they behave alike.
     */
    public SingletonProviderB() {

    }

    public static SingletonProviderB getInstance() {
        return prover;
    }

    @Override
    public Object doWork() throws Throwable {
        return DeviceInfoCollector.getSensorState();
    }
}
