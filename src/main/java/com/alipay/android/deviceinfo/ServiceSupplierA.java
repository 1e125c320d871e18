/*
 * Shared Work instance created when the class loads; getInstance returns it, doWork returns
 * DeviceInfoCollector.getPackageInfo(), and the public constructor still allows more instances.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class ServiceSupplierA implements Work {
    private static ServiceSupplierA INSTANCE =
            new ServiceSupplierA();

    public ServiceSupplierA() {
    }

    /**
     * 获取单例
     */
    public static ServiceSupplierA getInstance() {
        return INSTANCE;
    }

    @Override
    public Object doWork() throws Throwable {
        return DeviceInfoCollector.getPackageInfo();
    }

}
