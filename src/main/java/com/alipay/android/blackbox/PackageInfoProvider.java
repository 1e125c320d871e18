package com.alipay.android.blackbox;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alipay.android.shell.inter.InvokeHandler;

/**
 * Supplies the package info of the context's own package, or null when it cannot be read.
 */
class PackageInfoProvider implements InvokeHandler {

    final DeviceTokenManager manager;
    final Context context;

    public PackageInfoProvider(DeviceTokenManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public Object invoke() {
        return loadPackageInfo();
    }

    public PackageInfo loadPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
