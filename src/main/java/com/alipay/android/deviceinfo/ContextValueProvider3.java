/*
 * Stores a Context so a Work runner can later fetch DeviceInfoCollector.getMemoryInfoFor for it.
 * doWork does no processing of its own and returns that result as is.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

final class ContextValueProvider3 implements com.alipay.android.sensor.supplier.Work {
    private Context context;

    private ContextValueProvider3(Context context) {
        this.context = context;
    }

    public static ContextValueProvider3 create(Context context) {
        return new ContextValueProvider3(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getMemoryInfoFor(context);
    }

}
