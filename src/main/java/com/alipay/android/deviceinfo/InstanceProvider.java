/*
 * A Work whose doWork returns DeviceInfoCollector.getSnapshot(); instances come only from
 * newInstance.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class InstanceProvider implements Work {
    private InstanceProvider() {}

    public static InstanceProvider newInstance() {
        return new InstanceProvider();
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getSnapshot();
    }
}
