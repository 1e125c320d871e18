/*
 * Defers a DeviceInfoCollector.getWindowManager call on a stored Context until a caller runs it as
 * a Work task.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

final class ContextInfoProvider2 implements Work {
    private final Context context;

    private ContextInfoProvider2(Context context) {
        this.context = context;
    }

    /**
     * This is the sole entry point, as the constructor is private; the Context is stored
     * unchecked.
     */
    public static ContextInfoProvider2 create(Context context) {
        return new ContextInfoProvider2(context);
    }


    /**
     * Returns whatever DeviceInfoCollector.getWindowManager gives, typed as Object to fit
     * Work.
     */
    @Override
    public Object doWork() {
        return DeviceInfoCollector.getWindowManager(this.context);
    }
}
