/*
 * Holds a Context and, as a Work task, returns DeviceInfoCollector.getServiceState for it;
 * instances come only from the of factory.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

final class ServiceStateSupplier implements Work {
    private final Context context;

    private ServiceStateSupplier(Context context) {
        this.context = context;
    }

    public static ServiceStateSupplier of(Context context) {
        return new ServiceStateSupplier(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getServiceState(context);
    }
}
