package com.alipay.android.deviceinfo;

import android.content.Context;

final class ContextInfoProvider2 implements DataCollector.Work {
    private final Context context;

    private ContextInfoProvider2(Context context) {
        this.context = context;
    }

    public static ContextInfoProvider2 create(Context context) {
        return new ContextInfoProvider2(context);
    }


    /**
     * Returns whatever DeviceInfoCollector.getWindowManager gives, typed as Object to fit
     * DataCollector.Work.
     */
    @Override
    public Object doWork() {
        return DeviceInfoCollector.getWindowManager(this.context);
    }
}
