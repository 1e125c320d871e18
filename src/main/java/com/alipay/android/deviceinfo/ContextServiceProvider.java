package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.network.deviceinfo.supplier.ValueProvider;

final class ContextServiceProvider implements ValueProvider {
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
