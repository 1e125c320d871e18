/*
 * Captures a Context and a WifiManager so that doWork, run later as a Work task, hands both to
 * DeviceInfoCollector.getWifiInfo and returns its result unchanged.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.net.wifi.WifiManager;
import com.alipay.android.sensor.supplier.Work;

final class WifiInfoSupplier implements Work {
    private final Context context;

    private final WifiManager wifiManager;

    private WifiInfoSupplier(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    public static WifiInfoSupplier of(Context context, WifiManager wifiManager) {
        return new WifiInfoSupplier(context, wifiManager);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getWifiInfo(context, wifiManager);
    }
}
