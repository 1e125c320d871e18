package com.alipay.android.deviceinfo;

import android.content.Context;

final class SettingsSupplier implements Works.Work {
    private Context context;

    private SettingsSupplier(Context context) {
        this.context = context;
    }

    public static SettingsSupplier of(Context context) {
        return new SettingsSupplier(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getSettings(context);
    }
}
