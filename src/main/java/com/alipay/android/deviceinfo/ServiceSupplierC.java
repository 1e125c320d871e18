/*
 * Shared Work instance created when the class loads; getInstance returns it, doWork returns
 * DeviceInfoCollector.getLocationInfo(), and the public constructor still allows more instances.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class ServiceSupplierC implements Work {
    private static ServiceSupplierC INSTANCE =
            new ServiceSupplierC();

    public ServiceSupplierC() {
    }

    /**
     * 获取单例
     */
    public static ServiceSupplierC getInstance() {
        return INSTANCE;
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getLocationInfo();
    }


}
