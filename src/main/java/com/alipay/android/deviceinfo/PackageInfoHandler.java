/*
 * An InvokeHandler whose invoke looks up the PackageInfo of its Context's own package with no
 * extra flags, yielding null if that lookup throws.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alipay.android.shell.inter.InvokeHandler;

class PackageInfoHandler implements InvokeHandler {
    final Context context;
    
    public PackageInfoHandler(Context context){
        this.context = context;
    }

    @Override
    public Object invoke() {
        return getPackageInfo2();
    }

    /**
     * Takes the PackageManager from the application context but the package name from the stored
     * Context. Any exception, such as the package not being found, leaves pi null, so callers must
     * handle null.
     */
    public PackageInfo getPackageInfo2(){
        PackageInfo pi = null;

        try {
            PackageManager localPackageManager = context.getApplicationContext()
                    .getPackageManager();
            String strPackageName = this.context.getPackageName();
            pi = localPackageManager.getPackageInfo(strPackageName,
                    0);
        } catch (Exception e) {
        }

        return pi;
    }
}
