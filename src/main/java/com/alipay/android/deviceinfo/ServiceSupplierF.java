/*
 * Shared Work instance created when the class loads; getInstance returns it, doWork returns the
 * no-argument DeviceInfoCollector.getTimestamp(), and the public constructor still allows more
 * instances.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class ServiceSupplierF implements Work {

    private static ServiceSupplierF INSTANCE = new ServiceSupplierF();

    public ServiceSupplierF() {
    }

    /**
     * 获取单例
     */
    public static ServiceSupplierF getInstance() {
        return INSTANCE;
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getTimestamp();
    }

}
