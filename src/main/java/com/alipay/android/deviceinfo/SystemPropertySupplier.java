/*
 * A stateless Work task whose doWork returns DeviceInfoCollector.getDisplayInfo; it declares
 * Throwable, so failures pass to whoever runs the task.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class SystemPropertySupplier implements Work {
    private SystemPropertySupplier() {
    }

    public static SystemPropertySupplier create() {
        return new SystemPropertySupplier();
    }

    @Override
    public Object doWork() throws Throwable {
        return DeviceInfoCollector.getDisplayInfo();
    }
}
