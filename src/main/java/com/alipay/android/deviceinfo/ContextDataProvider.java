/*
 * Provider that keeps the Context passed to create and returns
 * DeviceInfoCollector.getDeviceObject(context) on each provide call; instances are built only
 * through the static factory.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

final class ContextDataProvider implements PhoneInfoCollector.Provider {
    private Context context;

    private ContextDataProvider(Context context) {
        this.context = context;
    }

    public static ContextDataProvider create(Context context) {
        return new ContextDataProvider(context);
    }

    @Override
    public Object provide() {
        return DeviceInfoCollector.getDeviceObject(context);
    }
}
