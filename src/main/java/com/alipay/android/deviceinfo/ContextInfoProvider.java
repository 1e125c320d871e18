package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.network.deviceinfo.supplier.ValueProvider;

final class ContextInfoProvider implements ValueProvider {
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
