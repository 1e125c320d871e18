package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.network.deviceinfo.supplier.ValueProvider;

final class ContextFeatureProvider implements ValueProvider {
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
