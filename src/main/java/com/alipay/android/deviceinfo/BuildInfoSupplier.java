/*
 * A stateless Work task whose doWork returns whatever DeviceInfoCollector.sensorManager yields;
 * create builds a new instance on each call.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class BuildInfoSupplier implements Work {
    private BuildInfoSupplier() {
    }

    public static BuildInfoSupplier create() {
        return new BuildInfoSupplier();
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.sensorManager();
    }
}
