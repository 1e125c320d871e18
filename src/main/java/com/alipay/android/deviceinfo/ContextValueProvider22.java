/*
 * A deferred Work task around a Context: doWork hands the stored Context to
 * DeviceInfoCollector.getContextValueFor and returns the result untouched, and instances come only
 * from the static create factory.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

final class ContextValueProvider22 implements com.alipay.android.sensor.supplier.Work {
    private Context context;

    private ContextValueProvider22(Context context) {
        this.context = context;
    }

    public static ContextValueProvider22 create(Context context) {
        return new ContextValueProvider22(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getContextValueFor(context);
    }
}
