/*
 * Returns the PackageInfo of the app that owns the stored Context, using flags 0 so that no
 * optional sections such as signatures are filled in.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alipay.android.shell.inter.InvokeHandler;

class PackageInfoHandler3 implements InvokeHandler {

    final Context context;

    public PackageInfoHandler3(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        return getOwnPackageInfo();
    }

    public PackageInfo getOwnPackageInfo() {
        // A failed lookup yields null rather than an exception.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

}
