/*
 * InvokeHandler that looks up PackageInfo for a fixed package name through the Context's
 * PackageManager, returning null when the lookup fails.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alipay.android.shell.inter.InvokeHandler;

class PackageInfoHandler2 implements InvokeHandler {

    final Context   context;
    final String    packageName;

    /**
     * 构造函数
     */
    public PackageInfoHandler2(Context context, String packageName) {
        super();
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public Object invoke() {
        return getPackageInfo3();
    }

    public PackageInfo getPackageInfo3() {
        PackageInfo info = null;

        try {
            // Flag 0 asks for basic fields only; a missing package or any other exception is
            // swallowed, leaving info null.
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        }
        catch (Exception ignore) {
        }

        return info;
    }

}
