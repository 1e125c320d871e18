/*
 * Holds a Context and, run as a Work task, returns what DeviceInfoCollector.getSettings gives for
 * that context, unchanged.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

final class SettingsSupplier implements Work {
    private Context context;

    private SettingsSupplier(Context context) {
        this.context = context;
    }

    public static SettingsSupplier of(Context context) {
        return new SettingsSupplier(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getSettings(context);
    }
}
