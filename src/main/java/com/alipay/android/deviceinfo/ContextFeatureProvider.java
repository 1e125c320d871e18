/*
 * Provider that keeps the Context passed to create and returns
 * DeviceInfoCollector.getLocationInfo(context) on each provide call; the private constructor
 * leaves the static factory as the only entry.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

final class ContextFeatureProvider implements PhoneInfoCollector.Provider {
    private Context context;

    private ContextFeatureProvider(Context context) {
        this.context = context;
    }

    public static ContextFeatureProvider create(Context context) {
        return new ContextFeatureProvider(context);
    }

    @Override
    public Object provide() {
        return DeviceInfoCollector.getLocationInfo(context);
    }
}
