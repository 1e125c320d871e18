/*
 * Holds a Context and, when run as a Work task, forwards it to DeviceInfoCollector.getConfigValue
 * and returns that result as its output.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

final class ConfigValueSupplier implements Work {
    private final Context context;

    private ConfigValueSupplier(Context context) {
        this.context = context;
    }

    public static ConfigValueSupplier of(Context context) {
        return new ConfigValueSupplier(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getConfigValue(context);
    }
}
