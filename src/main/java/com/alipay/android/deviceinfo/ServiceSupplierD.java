/*
 * Shared Work instance created when the class loads; getInstance returns it, doWork returns
 * DeviceInfoCollector.getStoredValues(), and the public constructor still allows more instances.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class ServiceSupplierD implements Work {
    private static ServiceSupplierD INSTANCE = new ServiceSupplierD();

    public ServiceSupplierD() {
    }

    /**
     * 获取单例
     */
    public static ServiceSupplierD getInstance() {
        return INSTANCE;
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getStoredValues();
    }
}
