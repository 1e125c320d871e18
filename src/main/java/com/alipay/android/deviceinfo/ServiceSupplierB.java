/*
 * Stateless Work task; create builds a new instance on each call and doWork returns the
 * no-argument DeviceInfoCollector.getWindowManager().
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class ServiceSupplierB implements Work {
    private ServiceSupplierB() {
    }

    /**
     * 工厂方法
     * @return 新实例
     */
    public static ServiceSupplierB create() {
        return new ServiceSupplierB();
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getWindowManager();
    }
}
