/*
 * Wraps a Context as a Work task whose doWork passes that context to
 * DeviceInfoCollector.getAndroidId and returns the result unchanged.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

final class AndroidIdSupplier implements Work {
    private final Context context;

    private AndroidIdSupplier(Context context) {
        this.context = context;
    }

    public static AndroidIdSupplier of(Context context) {
        return new AndroidIdSupplier(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getAndroidId(context);
    }
}
