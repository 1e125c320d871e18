/*
 * A stateless Work task whose doWork returns DeviceInfoCollector.getSecureId; create returns a new
 * instance on every call.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class SecureIdSupplier implements Work {
    private SecureIdSupplier() {
    }

    public static SecureIdSupplier create() {
        return new SecureIdSupplier();
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getSecureId();
    }
}
