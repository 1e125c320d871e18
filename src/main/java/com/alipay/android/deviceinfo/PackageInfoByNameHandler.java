/*
 * Looks up another installed package by name through the Context's PackageManager, requesting its
 * signatures, and returns the PackageInfo when invoked through InvokeHandler.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alipay.android.shell.inter.InvokeHandler;

class PackageInfoByNameHandler implements InvokeHandler {

    final Context    context;
    final String     packageName;

    public PackageInfoByNameHandler(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public Object invoke() {
        return getPackageInfo4();
    }

    public PackageInfo getPackageInfo4() {
        // Any exception is swallowed and turned into a null result, including
        // PackageManager.NameNotFoundException for a package that is not installed.
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            return null;
        }
    }
}
