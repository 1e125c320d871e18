/*
 * Packages a Context and a ConnectivityManager into a Work task. doWork passes both unchanged to
 * DeviceInfoCollector.getConnectivityInfo and returns its result, so the lookup happens only when
 * the task runs.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.net.ConnectivityManager;

final class ConnectivityProvider implements com.alipay.android.sensor.supplier.Work {
    private final Context context;
    private final ConnectivityManager connectivityManager;

    private ConnectivityProvider(Context context, ConnectivityManager connectivityManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
    }

    /**
     * This is the only way to build an instance, since the constructor is private.
     */
    public static ConnectivityProvider create(Context context, ConnectivityManager connectivityManager) {
        return new ConnectivityProvider(context, connectivityManager);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getConnectivityInfo(context, connectivityManager);
    }
}
