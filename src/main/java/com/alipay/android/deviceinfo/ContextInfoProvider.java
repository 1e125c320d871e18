/*
 * Provider that keeps the Context passed to create and returns
 * DeviceInfoCollector.getContextInfo(context) on each provide call; the private constructor leaves
 * the static factory as the only entry.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

final class ContextInfoProvider implements PhoneInfoCollector.Provider {
    private final Context context;

    public static ContextInfoProvider create(Context context) {
        return new ContextInfoProvider(context);
    }

    @Override
    public Object provide() {
        return DeviceInfoCollector.getContextInfo(context);
    }

    private ContextInfoProvider(Context context) {
        this.context = context;
    }
}
