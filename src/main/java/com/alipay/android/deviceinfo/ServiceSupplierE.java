/*
 * Shared Work instance created when the class loads; getInstance returns it, the final doWork
 * returns DeviceInfoCollector.getDeviceInfo(), and the public constructor still allows more
 * instances.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class ServiceSupplierE implements Work {
    private static ServiceSupplierE INSTANCE = new ServiceSupplierE();

    public ServiceSupplierE() {
    }

    /**
     * 获取单例
     */
    public static ServiceSupplierE getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object doWork() {
        return DeviceInfoCollector.getDeviceInfo();
    }

}
