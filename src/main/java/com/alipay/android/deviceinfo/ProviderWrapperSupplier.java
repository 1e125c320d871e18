/*
 * Wraps a MonitorManager as a Work task whose doWork returns DeviceInfoCollector.getMonitorData
 * for it; doWork declares Throwable, so any failure there reaches whoever runs the task instead of
 * being handled here.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.monitor.MonitorManager;
import com.alipay.android.sensor.supplier.Work;

final class ProviderWrapperSupplier implements Work {
    private MonitorManager monitorManager;

    private ProviderWrapperSupplier(MonitorManager monitorManager) {
        this.monitorManager = monitorManager;
    }

    public static ProviderWrapperSupplier of(MonitorManager monitorManager) {
        return new ProviderWrapperSupplier(monitorManager);
    }

    @Override
    public Object doWork() throws Throwable {
        return DeviceInfoCollector.getMonitorData(monitorManager);
    }
}
