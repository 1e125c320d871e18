/*
 * Defers DeviceInfoCollector.getDeviceInfo on a stored Context until a caller runs it as a Work
 * task.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

final class ContextValueProvider2 implements Work {
    /**
     * Assigned only in the constructor; nothing here changes it later.
     */
    private Context context;

    private ContextValueProvider2(Context context) {
        this.context = context;
    }

    public static ContextValueProvider2 create(Context context) {
        return new ContextValueProvider2(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getDeviceInfo(this.context);
    }
}
