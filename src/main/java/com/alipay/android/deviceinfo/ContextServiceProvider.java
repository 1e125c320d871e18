/*
 * Provider that keeps the Context passed to create and returns
 * DeviceInfoCollector.getSensorManager(context) on each provide call; the private constructor
 * leaves the static factory as the only entry.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

final class ContextServiceProvider implements PhoneInfoCollector.Provider {
    private final Context context;

    public static ContextServiceProvider create(Context context) {
        return new ContextServiceProvider(context);
    }

    @Override
    public Object provide() {
        return DeviceInfoCollector.getSensorManager(context);
    }

    private ContextServiceProvider(Context context) {
        this.context = context;
    }
}
