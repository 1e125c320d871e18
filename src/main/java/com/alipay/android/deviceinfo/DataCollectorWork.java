/*
 * Wraps one Context in a Work, so that a later call to doWork collects context information for
 * that same context through DeviceInfoCollector.collectContextInfo.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.sensor.supplier.Work;

final class DataCollectorWork implements Work {
    private final Context context;

    private DataCollectorWork(Context context) {
        this.context = context;
    }

    public static DataCollectorWork create(Context context) {
        return new DataCollectorWork(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.collectContextInfo(context);
    }
}
